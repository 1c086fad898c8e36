// Stand-in for the float-window library com.yhao.floatwindow (not served by Maven Central),
// written from this project's callers.
package com.yhao.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import floatwindow.core.MiuiPermissionHelper;
import floatwindow.core.PermissionResultNotifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the overlay permission on the system settings screen. The answer goes to every
 * listener in a through PermissionResultNotifier.
 */
public class FloatActivity extends Activity {
    /** Listeners waiting for the running request; empty when none runs. */
    public static List<PermissionListener> a = new ArrayList<>();

    private static final int REQUEST_OVERLAY = 756;

    /**
     * Granted already: onSuccess at once. Otherwise the listener waits, and the first waiting one
     * starts this activity.
     */
    public static void a(Context context, PermissionListener listener) {
        if (MiuiPermissionHelper.hasPermission(context)) {
            listener.onSuccess();
            return;
        }
        boolean start = a.isEmpty();
        a.add(listener);
        if (start) {
            Intent intent = new Intent(context, FloatActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MiuiPermissionHelper.hasPermission(this)) {
            new PermissionResultNotifier().onSuccess();
            finish();
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_OVERLAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_OVERLAY) {
            if (MiuiPermissionHelper.hasPermission(this)) {
                new PermissionResultNotifier().onSuccess();
            } else {
                new PermissionResultNotifier().onFail();
            }
            finish();
        }
    }
}
