/*
 * Adapts the ImageLoader interface onto Glide: each load method starts a request with
 * GlideApp.with(context) and passes in a URL string, Uri, File, byte array or drawable resource.
 * It then adds any placeholder, error image, size override, memory-cache bypass, GIF decoding or
 * crop-and-round transforms. It ends with into(imageView), which starts the load and binds it to
 * that view. The cache methods act on the Glide instance for the context as a whole, not on any
 * single request.
 */
package com.zenlavex.common.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.io.File;

public class GlideImageLoader implements ImageLoader
{
    /**
     * Built once and reused by every loadRoundImageEx call: all four corners get a 10 px radius
     * and no margin, while loadRoundImage builds its own 15 px instance on each call.
     */
    public final RoundedCornersTransformation roundedCorners = new RoundedCornersTransformation(10, 0,
            RoundedCornersTransformation.CornerType.ALL);

    @Override
    public void clearDiskCache(Context context)
    {
        // Glide requires this call on a background thread; it deletes the files under the disk
        // cache directory but leaves bitmaps already held in memory.
        Glide.get(context).clearDiskCache();
    }

    @Override
    public void clearMemory(Context context)
    {
        // Glide requires the main thread here; only in-memory bitmaps are dropped and the disk
        // cache stays intact.
        Glide.get(context).clearMemory();
    }

    @Override
    public File getDiskCacheDir(Context context)
    {
        // Glide's default cache folder inside the app cache directory; it can be null when no such
        // directory is available.
        return Glide.getPhotoCacheDir(context);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView)
    {
        GlideApp.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImageEx(Context context, String url, ImageView imageView, @DrawableRes int holder, @DrawableRes int error)
    {
        GlideApp.with(context).load(url).placeholder(holder).error(error).into(imageView);
    }

    @Override
    public void loadImageGif(Context context, @DrawableRes int res, ImageView imageView)
    {
        GlideApp.with(context).asGif().load(res).into(imageView);
    }

    @Override
    public void loadImageNoMemCache(Context context, String url, ImageView imageView)
    {
        // Only the memory cache is bypassed; the disk cache is still read and written.
        GlideApp.with(context).load(url).skipMemoryCache(true).into(imageView);
    }

    @Override
    public void loadImageNoOpts(Context context, @DrawableRes int res, ImageView imageView)
    {
        GlideApp.with(context).load(res).into(imageView);
    }

    @Override
    public void loadRoundImage(Context context, String url, ImageView imageView)
    {
        RoundedCornersTransformation roundedCorners = new RoundedCornersTransformation(15, 0,
                RoundedCornersTransformation.CornerType.ALL);
        // CenterCrop runs first so the bitmap already matches the view's bounds before the 15 px
        // corners are cut; in the other order the crop could trim the rounded corners away.
        GlideApp.with(context).load(url).transform(new CenterCrop(), roundedCorners).into(imageView);
    }

    @Override
    public void loadRoundImageEx(Context context, String url, ImageView imageView, int holder)
    {
        GlideApp.with(context)
                .load(url)
                .transform(new CenterCrop(), roundedCorners)
                .placeholder(holder)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, Uri uri, ImageView imageView)
    {
        GlideApp.with(context).load(uri).into(imageView);
    }

    @Override
    public void loadImageEx(Context context, String url, ImageView imageView, @DrawableRes int holder)
    {
        GlideApp.with(context).load(url).placeholder(holder).into(imageView);
    }

    @Override
    public void loadImageGif(Context context, String url, ImageView imageView)
    {
        GlideApp.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadImageNoMemCache(Context context, String url, ImageView imageView, @DrawableRes int holder, @DrawableRes int error)
    {
        GlideApp.with(context).load(url).skipMemoryCache(true).placeholder(holder).error(error).into(imageView);
    }

    @Override
    public void loadImage(Context context, File file, ImageView imageView)
    {
        GlideApp.with(context).load(file).into(imageView);
    }

    @Override
    public void loadImage(Context context, byte[] resource, ImageView imageView)
    {
        GlideApp.with(context).load(resource).into(imageView);
    }

    @Override
    public void loadImage(Context context, @DrawableRes int res, ImageView imageView)
    {
        GlideApp.with(context).load(res).into(imageView);
    }

    @Override
    public void init(Context context)
    {

    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, int width, int height)
    {
        // Decodes at the given pixel size instead of the ImageView's measured size, e.g. 200 and
        // 200 give a 200x200 image whatever the layout.
        GlideApp.with(context)
                .load(url)
                .override(width, height)
                .into(imageView);
    }
}
