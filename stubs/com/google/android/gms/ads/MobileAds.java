// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), written from this project's callers.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static final class Settings {
    }

    /** Nothing to start: the stand-in has no ad service behind it. */
    public static void initialize(Context context, String applicationCode, Settings settings) {
    }
}
