/*
 * Gives each of its seven lifecycle callbacks an empty body, so once registered it observes every
 * activity of the application without changing any state.
 */
package app.dratalin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The activity callbacks BratelioInitProvider registers; the SDK reads nothing from them yet.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Android calls these on the main thread as each activity passes the matching lifecycle step.
     */
    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
