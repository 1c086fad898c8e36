package com.zenlavex.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * One shared toast is reused so a new message replaces the visible one instead of stacking.
     */
    public static Toast toast;

    public static void showToast(Context context, final String msg) {
        if (msg == null) {
            return;
        }

        if (toast == null) {
            // The application context, so the shared toast keeps no screen alive.
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);

        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
