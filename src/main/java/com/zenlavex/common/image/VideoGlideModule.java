package com.zenlavex.common.image;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module with Glide's default options; com.bumptech.glide.GeneratedAppGlideModuleImpl
 * wraps it and gives Glide the factory of GlideRequests.
 */
@GlideModule
public final class VideoGlideModule extends AppGlideModule {
}
