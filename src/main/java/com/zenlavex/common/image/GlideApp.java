package com.zenlavex.common.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point as the Glide generator makes it: Glide's request managers are GlideRequests, since
 * VideoGlideModule makes Glide use GeneratedRequestManagerFactory.
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast holds only while Glide builds its managers through
        // GeneratedRequestManagerFactory; otherwise it throws ClassCastException.
        return (GlideRequests) Glide.with(context);
    }
}
