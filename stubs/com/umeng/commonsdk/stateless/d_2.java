// Stand-in for the analytics SDK internals com.umeng.commonsdk (not rebuilt), written from this
// project's callers (app.util.CleanupHandler). Plain stand-in: it sends nothing.
package com.umeng.commonsdk.stateless;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/** The stateless sender's shared state, torn down by CleanupHandler. */
public class d_2 {
    public static Context b;
    public static HandlerThread c;
    public static Handler d;
    /** The watcher that goes with the receiver h; null when none runs. */
    public static Object f_3;
    public static BroadcastReceiver h;

    /** Sends what is cached; this stand-in caches nothing, so there is nothing to send. */
    public static void b() {
    }
}
