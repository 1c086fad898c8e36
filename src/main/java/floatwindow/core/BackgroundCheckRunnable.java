/*
 * Delayed check posted by FloatLifecycleMonitor after an activity pauses. If that monitor counts
 * no resumed activity by then, it marks the monitor as needing refresh and tells its controller
 * the app went back to the desktop.
 */
package floatwindow.core;

public class BackgroundCheckRunnable implements Runnable {
    public final FloatLifecycleMonitor owner;

    public BackgroundCheckRunnable(FloatLifecycleMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // No activity came back to the foreground after the pause
        if (FloatLifecycleMonitor.getResumedCount(owner) == 0) {
            FloatLifecycleMonitor.setNeedsRefresh(owner,true);
            ((FloatWindowController) FloatLifecycleMonitor.getController(owner)).handleBackToDesktop();
        }
    }
}
