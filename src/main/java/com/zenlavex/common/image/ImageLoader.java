/*
 * Declares the image-loading calls the app makes, so screens depend on this interface and not on
 * the loading library. Loads take a Context, a source and the target ImageView; the overloads
 * differ by the kind of source (string, Uri, File, bytes or drawable id) and by optional
 * placeholder and error drawable ids, while init and the cache methods act on the loader as a
 * whole.
 */
package com.zenlavex.common.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import java.io.File;

/**
 * Image loading as the app asks for it; ImageLoaderManager hands out the implementation
 * (GlideImageLoader by default).
 */
public interface ImageLoader {

    void init(Context context);

    void clearDiskCache(Context context);

    void clearMemory(Context context);

    File getDiskCacheDir(Context context);

    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, String url, ImageView imageView, int width, int height);

    void loadImage(Context context, Uri uri, ImageView imageView);

    void loadImage(Context context, File file, ImageView imageView);

    void loadImage(Context context, byte[] resource, ImageView imageView);

    void loadImage(Context context, @DrawableRes int res, ImageView imageView);

    void loadImageEx(Context context, String url, ImageView imageView, @DrawableRes int holder);

    void loadImageEx(Context context, String url, ImageView imageView, @DrawableRes int holder, @DrawableRes int error);

    void loadImageGif(Context context, @DrawableRes int res, ImageView imageView);

    void loadImageGif(Context context, String url, ImageView imageView);

    void loadImageNoMemCache(Context context, String url, ImageView imageView);

    void loadImageNoMemCache(Context context, String url, ImageView imageView, @DrawableRes int holder, @DrawableRes int error);

    void loadImageNoOpts(Context context, @DrawableRes int res, ImageView imageView);

    void loadRoundImage(Context context, String url, ImageView imageView);

    void loadRoundImageEx(Context context, String url, ImageView imageView, int holder);
}
