/*
 * Shows a floating view as a WindowManager window, picking the window type and permission route by
 * API level and maker. From API 25 up, and on Xiaomi from API 23, it passes a
 * FloatWindowActivityListener to FloatActivity.a, which adds the view on success. Older Xiaomi
 * devices check the MIUI permission, open the MIUI permission screen for the system version once,
 * and queue the add in MiuiPermissionHelper.listeners while FloatLifecycleMonitor resolves the
 * request. Other older devices try a toast window and fall back to the FloatActivity route.
 * Position changes update the live layout only while the window is not hidden.
 */
package floatwindow.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.yhao.floatwindow.FloatActivity;
import com.yhao.floatwindow.PermissionListener;

import java.util.ArrayList;

public class WindowManagerFloatWindow extends FloatWindowBase {
    public final Context context;
    /**
     * Must be set through setView before show, hide or any position update, since each passes it
     * to the window manager.
     */
    public View view;
    public final WindowManager windowManager;
    /**
     * Told after the view is added, or when permission fails.
     */
    public PermissionListener permissionListener;
    public final WindowManager.LayoutParams layoutParams;
    /**
     * Last position applied, returned by getX and getY.
     */
    public int x;
    public int y;
    /**
     * Set by hide; while true, updatePosition, setX and setY leave the layout untouched.
     */
    public boolean hidden = false;

    public WindowManagerFloatWindow(Context context, PermissionListener permissionListener) {
        this.context = context;
        this.permissionListener = permissionListener;
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        // The window may extend beyond the screen, lets touches outside it reach windows behind,
        // and takes no key focus.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // No window animation on add or remove.
        layoutParams.windowAnimations = 0;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void show() {
        // From Android 7.1 (API 25) up, the FloatActivity route is taken on every device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.showWithActivity();
        } else {
            Log.d("FloatWindow", " Miui  : " + MiuiPermissionHelper.getMiuiVersion());
            // An exact, case-sensitive match on the maker string.
            if (Build.MANUFACTURER.equals("Xiaomi")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.showWithActivity();
                } else {
                    // Before API 23 on Xiaomi the window uses TYPE_SYSTEM_ALERT, and
                    // FloatWindowPermissionListener does the add.
                    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                    PermissionListener addViewListener = new FloatWindowPermissionListener(this);
                    // Permission already held: the view is added at once, with no settings screen.
                    if (MiuiPermissionHelper.hasPermission(context)) {
                        addViewListener.onSuccess();
                    } else {
                        // A null list means no request is under way: only the first caller creates
                        // the list and state and opens a settings screen; later callers just join
                        // the list.
                        if (MiuiPermissionHelper.listeners == null) {
                            MiuiPermissionHelper.listeners = new ArrayList<>();
                            MiuiPermissionHelper.state = new MiuiPermissionState();

                            // Open the MIUI permission screen that matches the system version
                            String miuiVersion = MiuiPermissionHelper.getMiuiVersion();
                            // A version not listed opens no screen but still sets the pending
                            // request below.
                            switch(miuiVersion) {
                                // V5 opens the app's system details page.
                                case "V5":
                                    String pkg = context.getPackageName();
                                    Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    detailsIntent.setData(Uri.fromParts("package", pkg, null));
                                    detailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // Each screen is started only when some activity answers
                                    // its intent. Otherwise only an error is logged.
                                    if (MiuiPermissionHelper.isIntentAvailable(detailsIntent, context)) {
                                        context.startActivity(detailsIntent);
                                    } else {
                                        Log.e("FloatWindow", "intent is not available!");
                                    }
                                    break;
                                // V6 and V7 open the security center's
                                // AppPermissionsEditorActivity.
                                case "V6":
                                case "V7":
                                    Intent editorIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                    editorIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                                    editorIntent.putExtra("extra_pkgname", context.getPackageName());
                                    editorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    if (MiuiPermissionHelper.isIntentAvailable(editorIntent, context)) {
                                        context.startActivity(editorIntent);
                                    } else {
                                        Log.e("FloatWindow", "intent is not available!");
                                    }
                                    break;
                                // V8 and V9 try PermissionsEditorActivity first, then any
                                // security-center activity that answers the same action.
                                case "V8":
                                case "V9":
                                    Intent appIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                    appIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                                    appIntent.putExtra("extra_pkgname", context.getPackageName());
                                    appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    if (MiuiPermissionHelper.isIntentAvailable(appIntent, context)) {
                                        context.startActivity(appIntent);
                                    } else {
                                        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                        intent.setPackage("com.miui.securitycenter");
                                        intent.putExtra("extra_pkgname", context.getPackageName());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        if (MiuiPermissionHelper.isIntentAvailable(intent, context)) {
                                            context.startActivity(intent);
                                        } else {
                                            Log.e("FloatWindow", "intent is not available!");
                                        }
                                    }
                                    break;
                            }

                            // Set after the screen is launched, so the resumes that follow let
                            // FloatLifecycleMonitor check the permission and resolve the request.
                            FloatLifecycleMonitor.pendingRequest = new MiuiPermissionRequest(context);
                        }

                        // Both the first caller and later ones queue their add here.
                        MiuiPermissionHelper.listeners.add(addViewListener);
                    }
                }

            } else {
                try {
                    // Non-Xiaomi devices below API 25 try a TYPE_TOAST window first.
                    layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                    windowManager.addView(view, layoutParams);
                } catch (Exception exception) {
                    // A failed add leaves the view out of the window manager; only a view it holds
                    // is removed.
                    if (view.getParent() != null) {
                        windowManager.removeView(view);
                    }
                    Log.e("FloatWindow", "TYPE_TOAST 失败");
                    // If the toast window cannot be added, the FloatActivity route is used
                    // instead.
                    showWithActivity();
                }

            }
        }
    }

    /**
     * Stores the coordinates in both the fields and layoutParams, then relays out the added view.
     */
    public void updatePosition(int x, int y) {
        if (!hidden) {
            layoutParams.x = this.x = x;
            layoutParams.y = this.y = y;
            windowManager.updateViewLayout(view, layoutParams);
        }
    }

    /**
     * Only changes layoutParams; it takes effect at the next add or layout update.
     */
    public void setSize(int width, int height) {
        layoutParams.width = width;
        layoutParams.height = height;
    }

    public void setX(int x) {
        if (!hidden) {
            layoutParams.x = this.x = x;
            windowManager.updateViewLayout(view, layoutParams);
        }
    }

    public void setY(int y) {
        if (!hidden) {
            layoutParams.y = this.y = y;
            windowManager.updateViewLayout(view, layoutParams);
        }
    }

    public void hide() {
        // The view must be attached at this point, since removeView throws for a view the window
        // manager does not hold.
        hidden = true;
        windowManager.removeView(view);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * Sets layout values without calling updateViewLayout, so they apply at the next add or layout
     * update.
     */
    public void setGravity(int gravity, int x, int y) {
        layoutParams.gravity = gravity;
        layoutParams.x = this.x = x;
        layoutParams.y = this.y = y;
    }

    public final void showWithActivity() {
        // API 26 and up require TYPE_APPLICATION_OVERLAY for app overlay windows; older releases
        // use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // The type is set first because FloatWindowActivityListener adds the view with these
        // params on success.
        FloatActivity.a(context, new FloatWindowActivityListener(this));
    }
}
