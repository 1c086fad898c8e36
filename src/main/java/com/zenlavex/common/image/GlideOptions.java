package com.zenlavex.common.image;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's RequestOptions type, as the Glide generator makes it; GlideRequests keeps its default
 * options in this type.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
