// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), written from this project's callers.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    /** How long the stand-in's "network" takes to answer a request. */
    public static final long ANSWER_DELAY_MS = 500;

    /**
     * Stand-in internal (public for the banner in doubleclick): answers a request on the main thread
     * ANSWER_DELAY_MS later, as the service would; whether it fills is read when the request is made.
     */
    public static void answer(Runnable onFill, Runnable onNoFill) {
        new Handler(Looper.getMainLooper()).postDelayed(TestAdFill.fill ? onFill : onNoFill, ANSWER_DELAY_MS);
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
