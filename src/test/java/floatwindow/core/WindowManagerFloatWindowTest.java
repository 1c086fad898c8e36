/*
 * Drives WindowManagerFloatWindow, FloatLifecycleMonitor, FloatWindowController and FloatActivity
 * under Robolectric. Each window is built with a permission listener that records "<name> granted"
 * or "<name> refused" in heard, and the monitor's desktop callback records "desktop". The tests
 * run activity lifecycles, main-looper time and broadcasts by hand, then check whether the
 * window's view is attached and what heard holds. Static state is reset before use:
 * FloatActivity.a before each test, and the FloatLifecycleMonitor and MiuiPermissionHelper fields
 * inside the test that needs them.
 */
package floatwindow.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.TextView;

import com.yhao.floatwindow.FloatActivity;
import com.yhao.floatwindow.IFloatWindowImpl;
import com.yhao.floatwindow.PermissionListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WindowManagerFloatWindowTest {

    /** A screen the window is kept off. */
    public static class Filtered extends Activity {
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callback results in the order they fire; several tests compare the whole list, so any extra
     * callback fails them.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // This static collection outlives a single test, so an earlier test's leftovers would
        // otherwise reach this one.
        FloatActivity.a.clear();
    }

    /**
     * Builds a window that is not yet shown: a TextView with the name as its text, sized 200 by
     * 100, whose listener writes to heard.
     */
    WindowManagerFloatWindow window(String name) {
        WindowManagerFloatWindow window = new WindowManagerFloatWindow(app, new PermissionListener() {
            @Override
            public void onSuccess() {
                heard.add(name + " granted");
            }

            @Override
            public void onFail() {
                heard.add(name + " refused");
            }
        });
        TextView view = new TextView(app);
        view.setText(name);
        window.setView(view);
        window.setSize(200, 100);
        return window;
    }

    /** A window under a lifecycle monitor; filtered screens hide it. */
    WindowManagerFloatWindow monitored(String name, boolean keepOnDesktop) {
        // The keepOnDesktop flag goes into builder.q, and a callback that records "desktop" goes
        // into builder.s.
        WindowManagerFloatWindow window = window(name);
        IFloatWindowImpl.Builder builder = new IFloatWindowImpl.Builder();
        builder.q = keepOnDesktop;
        builder.s = () -> heard.add("desktop");
        // The monitor is not kept in a variable; the tests below show it reacting to activity
        // lifecycles and broadcasts, with Filtered as the only screen class that hides the window.
        new FloatLifecycleMonitor(app, false, new Class[] {Filtered.class},
                new FloatWindowController(new IFloatWindowImpl(window, builder)));
        return window;
    }

    static void idle(int ms) {
        // The main looper is paused, so posted tasks run only here: idle(300) lets a task delayed
        // by up to 300 ms run, and idle(0) runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void showsOverTheAppAndHidesOnTheDesktop() {
        ShadowSettings.setCanDrawOverlays(true);
        WindowManagerFloatWindow window = monitored("float", false);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();

        // Setting up the first screen shows the window right away as an application overlay, 200
        // wide from setSize, with a single "float granted".
        assertTrue(window.view.isAttachedToWindow());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) window.view.getLayoutParams()).type);
        assertEquals(200, window.view.getLayoutParams().width);
        assertEquals(List.of("float granted"), heard);

        // Stopping the only screen with none to follow counts, after 300 ms, as a return to the
        // desktop.
        screen.pause().stop();
        idle(300);
        assertFalse(window.view.isAttachedToWindow());
        assertTrue(heard.contains("desktop"));
    }

    /**
     * The app asks for the permission on the way to the system's settings: the permission screen
     * opens, the settings cover the app (nothing to hide yet), then the user answers and comes back.
     */
    private void answerOnSettings(ActivityController<Activity> screen, boolean allow) {
        // The activity the app has just started is built from its own intent, so the test controls
        // its lifecycle.
        ActivityController<FloatActivity> ask = Robolectric.buildActivity(FloatActivity.class,
                shadowOf(app).getNextStartedActivity());
        // The steps follow the platform's order: the old screen pauses, the new one comes up, then
        // the old one stops.
        screen.pause();
        ask.setup();
        screen.stop();
        ask.pause().stop();
        idle(300);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The permission is set to the user's answer before the result is delivered.
        ShadowSettings.setCanDrawOverlays(allow);
        shadowOf(ask.get()).receiveResult(settings, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        // Receiving the settings result finishes the permission screen.
        assertTrue(ask.get().isFinishing());
        screen.restart().resume();
        ask.destroy();
        idle(0);
    }

    @Test
    public void permissionAskedOnceThroughTheSettingsScreen() {
        ShadowSettings.setCanDrawOverlays(false);
        WindowManagerFloatWindow refused = monitored("first", false);
        ActivityController<Filtered> splash = Robolectric.buildActivity(Filtered.class).setup();
        // Only a Filtered screen is up, so no request starts yet.
        assertNull(shadowOf(app).getNextStartedActivity()); // not asked over the splash
        splash.pause();
        // The next screen comes up before the splash stops, as in a real switch.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        splash.stop().destroy();
        answerOnSettings(screen, false);
        assertTrue(heard.contains("first refused"));
        assertFalse(refused.view.isAttachedToWindow());
        assertNull(shadowOf(app).getNextStartedActivity()); // a refusal is not asked again
        screen.pause().stop().destroy();

        // A new window asks again even though the first was refused.
        WindowManagerFloatWindow allowed = monitored("second", false);
        screen = Robolectric.buildActivity(Activity.class).setup();
        answerOnSettings(screen, true);
        assertTrue(allowed.view.isAttachedToWindow());
        // The grant is reported just once for this window.
        assertEquals(1, heard.stream().filter("second granted"::equals).count());
        screen.pause().stop();
        idle(300);
        assertFalse(allowed.view.isAttachedToWindow());
        screen.restart().resume();
        idle(0);
        assertTrue(allowed.view.isAttachedToWindow());
        // The refused window stays off even now that the permission is on.
        assertFalse(refused.view.isAttachedToWindow());
    }

    @Test
    public void monitorFollowsScreensAndTheHomeKey() {
        ShadowSettings.setCanDrawOverlays(true);
        WindowManagerFloatWindow window = monitored("float", false);
        ActivityController<Filtered> filtered = Robolectric.buildActivity(Filtered.class).setup();
        // Filtered screens keep the window off from the start.
        assertFalse(window.view.isAttachedToWindow());
        // A switch to another screen within 300 ms is not a return to the desktop.
        filtered.pause();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        idle(300);
        assertTrue(window.view.isAttachedToWindow());
        assertFalse(heard.contains("desktop"));

        // Opening the recent apps does not hide the window; only the "homekey" reason below does,
        // without waiting the 300 ms.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        idle(0);
        assertTrue(window.view.isAttachedToWindow());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle(0);
        assertFalse(window.view.isAttachedToWindow());
        assertTrue(heard.contains("desktop"));
    }

    @Test
    public void windowKeptOnTheDesktopWhenAsked() {
        ShadowSettings.setCanDrawOverlays(true);
        WindowManagerFloatWindow window = monitored("float", true);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        screen.pause();
        idle(300);
        // With keepOnDesktop set, the view stays attached on the desktop, yet the desktop callback
        // still fires.
        assertTrue(window.view.isAttachedToWindow());
        assertEquals(List.of("float granted", "desktop"), heard);
    }

    @Test
    public void eachMiuiRequestIsReportedOnTheNextResume() {
        ShadowSettings.setCanDrawOverlays(true);
        // These static fields outlive a test, so they are zeroed to keep the run independent of
        // earlier ones.
        FloatLifecycleMonitor.instanceCount = 0;
        FloatLifecycleMonitor.resumesSeen = 0;
        monitored("float", false);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // Each round sets a fresh listener list, state and pending request, and one pause and
        // resume of the same screen must report it, so the second request is seen as well as the
        // first.
        for (String name : List.of("first", "second")) {
            MiuiPermissionHelper.listeners = new ArrayList<>(List.of(window(name).permissionListener));
            MiuiPermissionHelper.state = new MiuiPermissionState();
            FloatLifecycleMonitor.pendingRequest = new MiuiPermissionRequest(app);
            screen.pause().resume();
            assertTrue(heard.contains(name + " granted"));
        }
    }

    @Test
    public void refusedToastWindowFallsBackToTheActivityFlow() {
        ShadowSettings.setCanDrawOverlays(true);
        WindowManagerFloatWindow window = window("toast");
        WindowManager real = window.windowManager;
        // Only adding a view as a toast window fails with BadTokenException; every other call goes
        // to the real manager.
        ReflectionHelpers.setField(window, "windowManager", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WindowManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("addView")
                            && ((WindowManager.LayoutParams) args[1]).type == WindowManager.LayoutParams.TYPE_TOAST) {
                        throw new WindowManager.BadTokenException("no token");
                    }
                    try {
                        return method.invoke(real, args);
                    } catch (InvocationTargetException exception) {
                        // The real exception is unwrapped, so the caller sees its own type and not
                        // the reflection wrapper.
                        throw exception.getCause();
                    }
                }));
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to N for this call and restored in the finally block, so later tests
        // see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N);
        try {
            window.show();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // After the refused toast window, the window ends up as a system alert and the listener
        // hears one grant.
        assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, window.layoutParams.type);
        assertEquals(List.of("toast granted"), heard);
    }
}
