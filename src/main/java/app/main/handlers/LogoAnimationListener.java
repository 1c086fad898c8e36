/*
 * Chains the exit animations: when the first animation ends, it shows the exit logo, starts that
 * logo's animation through MainActivity.animateExitLogo, and attaches an ExitAnimationEndListener
 * that hides the overlay and closes the activity once the logo animation ends.
 */
package app.main.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.zenlavex.databinding.ActivityMainBinding;
import com.zenlavex.modules.MainActivity;

public class LogoAnimationListener extends AnimatorListenerAdapter {

    public final MainActivity activity;

    public LogoAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ((ActivityMainBinding) MainActivity.getLogoBinding(activity)).includeExit.ivExitLogo.setVisibility(View.VISIBLE);
        Animator animator = MainActivity.animateExitLogo(activity, ((ActivityMainBinding) MainActivity.getAnimationBinding(activity)).includeExit.ivExitLogo);
        animator.addListener(new ExitAnimationEndListener(this));
    }
}
