/*
 * The provider is used only for onCreate, which the platform runs as the app starts, to register
 * an ActivityTracker for activity lifecycle callbacks. The compareAndSet on a shared static flag
 * registers the tracker only once, even if onCreate runs again. Every data method is a no-op that
 * returns null or 0.
 */
package com.bratelio.android.core;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.dratalin.ActivityTracker;
import app.dratalin.ProviderInitFlag;

public final class BratelioInitProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        Application app = (Application) getContext().getApplicationContext();
        if (ProviderInitFlag.initialized.compareAndSet(false, true)) {
            app.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
        return false;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] proj, String sel,
                        String[] selArgs, String sort) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String sel, String[] selArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String sel,
                      String[] selArgs) {
        return 0;
    }
}
