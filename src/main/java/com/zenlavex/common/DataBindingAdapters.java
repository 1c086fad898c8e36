package com.zenlavex.common;

import android.widget.ImageView;

import com.zenlavex.R;
import com.zenlavex.common.image.ImageLoaderManager;

/**
 * Static binding adapters the generated bindings call.
 */
public class DataBindingAdapters {

    /**
     * Shows the picture of a video or image file, rounded, with the default video art until it
     * loads or when it cannot be read.
     */
    public static void setImageResource(ImageView imageView, String path) {
        // Static, so generated bindings call it with no instance; the view supplies its own
        // context for the load.
        ImageLoaderManager.getImageLoader().loadRoundImageEx(imageView.getContext(), path, imageView,
                R.drawable.ic_default_video);
    }
}
