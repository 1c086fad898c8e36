package floatwindow.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WindowManagerFloatWindowTest {

    /** A screen the window is kept off. */
    public static class Filtered extends Activity {
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        FloatActivity.a.clear();
    }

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
    WindowManagerFloatWindow monitored(boolean keepOnDesktop) {
        WindowManagerFloatWindow window = window("float");
        IFloatWindowImpl.Builder builder = new IFloatWindowImpl.Builder();
        builder.q = keepOnDesktop;
        builder.s = () -> heard.add("desktop");
        new FloatLifecycleMonitor(app, false, new Class[] {Filtered.class},
                new FloatWindowController(new IFloatWindowImpl(window, builder)));
        return window;
    }

    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void showsOverTheAppAndHidesOnTheDesktop() {
        ShadowSettings.setCanDrawOverlays(true);
        WindowManagerFloatWindow window = monitored(false);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();

        assertTrue(window.view.isAttachedToWindow());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) window.view.getLayoutParams()).type);
        assertEquals(200, window.view.getLayoutParams().width);
        assertEquals(List.of("float granted"), heard);

        screen.pause().stop();
        idle(300);
        assertFalse(window.view.isAttachedToWindow());
        assertTrue(heard.contains("desktop"));
    }

    @Test
    public void refusedPermissionReportsFailure() {
        ShadowSettings.setCanDrawOverlays(false);
        WindowManagerFloatWindow refused = window("first");
        refused.show();
        ActivityController<FloatActivity> ask = Robolectric.buildActivity(FloatActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        ShadowActivity.IntentForResult settings = shadowOf(ask.get()).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
        shadowOf(ask.get()).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("first refused"), heard);
        assertFalse(refused.view.isAttachedToWindow());
        assertTrue(ask.get().isFinishing());

        // Asked again, the user allows it on the settings screen.
        WindowManagerFloatWindow allowed = window("second");
        allowed.show();
        ask = Robolectric.buildActivity(FloatActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        settings = shadowOf(ask.get()).getNextStartedActivityForResult();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(ask.get()).receiveResult(settings.intent, Activity.RESULT_OK, null);
        idle(0);
        assertEquals(List.of("first refused", "second granted"), heard);
        assertTrue(allowed.view.isAttachedToWindow());
    }

    @Test
    public void monitorFollowsScreensAndTheHomeKey() {
        ShadowSettings.setCanDrawOverlays(true);
        WindowManagerFloatWindow window = monitored(false);
        ActivityController<Filtered> filtered = Robolectric.buildActivity(Filtered.class).setup();
        assertFalse(window.view.isAttachedToWindow());
        // A switch to another screen within 300 ms is not a return to the desktop.
        filtered.pause();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        idle(300);
        assertTrue(window.view.isAttachedToWindow());
        assertFalse(heard.contains("desktop"));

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
        WindowManagerFloatWindow window = monitored(true);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        screen.pause();
        idle(300);
        assertTrue(window.view.isAttachedToWindow());
        assertEquals(List.of("float granted", "desktop"), heard);
    }
}
