/*
 * Stand-in for the GSYVideoPlayer library's GSYVideoType, written from this project's callers:
 * the two decoding settings. The stand-in plays through android.media.MediaPlayer, which always
 * decodes with the platform's codecs, so MEDIA_CODEC_FLAG is only kept for the settings screen;
 * sTextureMediaPlay makes players created afterwards draw on a TextureView instead of a SurfaceView.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static boolean MEDIA_CODEC_FLAG = false;
    public static boolean sTextureMediaPlay = false;
}
