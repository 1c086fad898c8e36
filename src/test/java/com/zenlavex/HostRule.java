package com.zenlavex;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

import com.zenlavex.app.App;

/**
 * Test host setup: Robolectric's native runtime (graphics, SQLite) must first load on the test's
 * main thread; the app's disk executor would otherwise be the first to reach it and abort the JVM.
 */
public final class HostRule {

    private HostRule() {
    }

    /** Call first in every test that lets the app touch its database. */
    public static void loadNativeRuntime() {
        // Copying pixels to a buffer makes the native side look up its java.nio classes now.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        // Opening the writable database also loads SQLite's native side on this thread, before any
        // disk-thread query can reach it first.
        App.getDatabase().getOpenHelper().getWritableDatabase();
    }
}
