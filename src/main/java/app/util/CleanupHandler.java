/*
 * Handler that reacts to two message codes on the given looper. Code 273 calls the static d_2.b(),
 * and code 512 unregisters and clears the stored receiver, then quits and clears the handler
 * thread.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.umeng.commonsdk.stateless.d_2;

public class CleanupHandler extends Handler {

    public CleanupHandler(d_2 sender, Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 273) {
            d_2.b();
        } else if (message.what == 512) {
            // Receiver teardown runs only while f_3 is set, and f_3 is cleared afterwards, so a
            // repeated 512 message skips this block.
            if (null != d_2.f_3) {
                // Unregister the receiver if one is registered, then drop it
                BroadcastReceiver receiver = d_2.h;
                if (null != receiver) {
                    Context context = d_2.b;
                    if (context != null) {
                        context.unregisterReceiver(receiver);
                    }
                    d_2.h = null;
                }
                d_2.f_3 = null;
            }
            HandlerThread thread = d_2.c;
            if (null != thread) {
                // Quitting stops the thread's looper; the references are then nulled, so a later
                // 512 message finds no thread to quit.
                thread.quit();
                if (null != d_2.c) {
                    d_2.c = null;
                }
                if (null != d_2.d) {
                    d_2.d = null;
                }
            }
        }
    }
}
