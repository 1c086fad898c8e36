/*
 * Watches the app's activities and the home key to show, hide or send home a floating window
 * through its FloatWindowController. Each monitor registers itself for activity lifecycle
 * callbacks and for the close-system-dialogs broadcast when constructed. A resume applies the
 * activity filter to show or hide the window. A pause followed 300 ms later by no resume, a stop
 * of the last started activity, or a home-key broadcast each call handleBackToDesktop. Static
 * state shared by all monitors resolves a pending MIUI permission request once every monitor has
 * seen a resume.
 */
package floatwindow.core;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

public class FloatLifecycleMonitor extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {
    /**
     * Set when a MIUI permission screen is opened; the following resumes check it, and it is
     * cleared once resolved.
     */
    public static PermissionRequestBase pendingRequest;
    public Handler handler;
    /**
     * Resumed minus paused activities seen by this monitor; zero means none is in the foreground.
     */
    public int resumedCount;
    /**
     * Set by the delayed background check and cleared on the next resume.
     */
    public boolean needsRefresh;
    /**
     * Started minus stopped activities; dropping to zero on a stop triggers the back-to-desktop
     * handling.
     */
    public int startedCount;
    /**
     * When false, the window shows for activities outside activityFilter and hides for those in
     * it; when true, the reverse.
     */
    public boolean invertFilter;
    /**
     * Null shows the window for every activity.
     */
    public Class[] activityFilter;
    public FloatWindowControl controller;
    /**
     * Counts monitors created. A pending permission request is resolved once resumesSeen reaches
     * this.
     */
    public static int instanceCount;
    /** Resumes seen by the monitors for the pending permission request; zero again once resolved. */
    public static int resumesSeen;

    /**
     * The context is cast to Application to register the callbacks, so it must be one. The Handler
     * binds to the constructing thread's looper, so this must run on a thread that has one, such
     * as the main thread.
     */
    public FloatLifecycleMonitor(Context context, boolean invertFilter, Class[] activityFilter, FloatWindowControl controller) {
        this.invertFilter = invertFilter;
        this.activityFilter = activityFilter;
        instanceCount++;
        this.controller = controller;
        this.handler = new Handler();
        ((Application)context).registerActivityLifecycleCallbacks(this);
        context.registerReceiver(this, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
    }

    public static int getResumedCount(FloatLifecycleMonitor monitor) {
        return monitor.resumedCount;
    }

    public static FloatWindowControl getController(FloatLifecycleMonitor monitor) {
        return monitor.controller;
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
        ++this.startedCount;
    }

    public void onActivityResumed(Activity activity) {
        PermissionRequestBase permissionRequest = pendingRequest;
        if (permissionRequest != null) {
            // While a request is pending, each monitor counts once per resume. The result is
            // checked only when the count reaches the number of monitors.
            ++resumesSeen;
            // Example: with two monitors, the first resume makes resumesSeen 1 and the second
            // makes it 2, which triggers the permission check.
            if (resumesSeen == instanceCount) {
                // The pending request is cast to MiuiPermissionRequest to reach the context the
                // check needs.
                if (MiuiPermissionHelper.hasPermission(((MiuiPermissionRequest) permissionRequest).context)) {
                    MiuiPermissionHelper.getState().onSuccess();
                } else {
                    MiuiPermissionHelper.getState().onFail();
                }

                // Clearing both lets the next request start counting from zero.
                pendingRequest = null;
                resumesSeen = 0;
            }
        }

        // Counted after the permission handling, on every resume whether or not a request is
        // pending.
        ++this.resumedCount;
        boolean show;
        if (this.activityFilter != null) {
            int length = activityFilter.length;

            // Example with invertFilter false: a matching activity sets show to false and stops
            // the loop; with no match show stays true.
            show = !this.invertFilter;
            for(int i = 0; i < length; ++i) {
                Class cls = activityFilter[i];
                if (cls.isInstance(activity)) {
                    show = this.invertFilter;
                    break;
                }
            }
        } else {
            show = true;
        }

        // The controller must be a FloatWindowController, since it is cast to reach the window.
        if (show) {
            ((FloatWindowController)this.controller).floatWindow.show();
        } else {
            ((FloatWindowController)this.controller).floatWindow.hide();
        }

        // A resume ends the background state marked by BackgroundCheckRunnable.
        if (this.needsRefresh) {
            this.needsRefresh = false;
        }

    }

    public void onActivityPaused(Activity activity) {
        --this.resumedCount;
        // The 300 ms delay gives the next activity time to resume; the check then acts only if
        // resumedCount is still zero.
        this.handler.postDelayed(new BackgroundCheckRunnable(this), 300L);
    }

    public void onActivityStopped(Activity activity) {
        --this.startedCount;
        // Only the stop that brings the count to zero calls handleBackToDesktop.
        if (this.startedCount == 0) {
            ((FloatWindowController)this.controller).handleBackToDesktop();
        }

    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra("reason");
                // Only the home-key reason counts; other reasons for closing system dialogs, or a
                // missing reason, are ignored.
                if (!"homekey".equals(reason)) {
                    return;
                }

                ((FloatWindowController)this.controller).handleBackToDesktop();
            }

        }
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setNeedsRefresh(FloatLifecycleMonitor monitor, boolean needsRefresh) {
        monitor.needsRefresh = needsRefresh;
        return needsRefresh;
    }

}
