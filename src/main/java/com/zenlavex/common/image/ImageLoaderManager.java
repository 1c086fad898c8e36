/*
 * Hands out one shared ImageLoader, built on first use by a replaceable factory that by default
 * creates a GlideImageLoader.
 */
package com.zenlavex.common.image;

/**
 * <pre>
 *     desc   : 图片加载框架管理类
 * </pre>
 */
public final class ImageLoaderManager {

    public static volatile ImageLoader imageLoader;

    public static ImageFactory imageFactory = new DefaultImageFactory();

    public static void setFactory(ImageFactory factory) {
        if (factory == null) {
            throw new NullPointerException("ImageFactory factory == null");
        }
        synchronized (ImageLoaderManager.class) {
            imageFactory = factory;
            // Clearing the cached loader makes the next getImageLoader call build one from the new
            // factory.
            imageLoader = null;
        }
    }

    public static ImageLoader getImageLoader() {
        // The volatile field lets this check skip the lock once a loader exists, and the second
        // check stops two threads from both calling create.
        if (imageLoader == null) {
            synchronized (ImageLoaderManager.class) {
                if (imageLoader == null) {
                    imageLoader = imageFactory.create();
                }
            }
        }
        return imageLoader;
    }

    public interface ImageFactory {

        ImageLoader create();
    }

    private static class DefaultImageFactory implements ImageFactory {

        @Override
        public ImageLoader create() {
            return new GlideImageLoader();
        }
    }
}
