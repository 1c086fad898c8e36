package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenlavex.common.image.VideoGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide looks up by this name at start, as the Glide generator makes it for the app's
 * VideoGlideModule: it passes the module's options on and makes Glide hand out GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final VideoGlideModule appGlideModule;

    /**
     * The context is unused. The module is created here, once per instance.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new VideoGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Manifest parsing follows the app module's own setting.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no module classes.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // A new factory on each call. It makes Glide build GlideRequests instead of a plain
        // RequestManager.
        return new GeneratedRequestManagerFactory();
    }
}
