/*
 * When the exit-logo animation started by LogoAnimationListener ends, hides the exit overlay and
 * finishes the activity, completing the exit sequence.
 */
package app.main.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.zenlavex.databinding.ActivityMainBinding;
import com.zenlavex.modules.MainActivity;

public class ExitAnimationEndListener extends AnimatorListenerAdapter {

    public final LogoAnimationListener logoListener;

    public ExitAnimationEndListener(LogoAnimationListener logoListener) {
        this.logoListener = logoListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ((ActivityMainBinding) MainActivity.getBinding(logoListener.activity)).includeExit.exitView.setVisibility(View.GONE);
        // Reaches the activity through the LogoAnimationListener that created this listener
        // instead of holding its own reference.
        logoListener.activity.finish();
    }
}
