/*
 * Builds a share request with Builder and fires it as an ACTION_SEND chooser. Builder takes the
 * activity in its constructor and collects the content type (ShareContentType.FILE unless set),
 * the file URI and the chooser title. build copies them into final fields, and shareBySystem reads
 * those fields to fill and start the intent.
 */
package com.zenlavex.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares one file through the system chooser.
 */
public class Share2 {

    public final Activity activity;
    public final String contentType;
    public final Uri shareFileUri;
    public final String title;

    /**
     * Only Builder.build calls this, copying the builder's fields once, so setter calls made on
     * the builder afterwards do not change a Share2 already built.
     */
    private Share2(Builder builder) {
        this.activity = builder.activity;
        this.contentType = builder.contentType;
        this.shareFileUri = builder.shareFileUri;
        this.title = builder.title;
    }

    /**
     * Opens the chooser over ACTION_SEND with the file as its stream; the receiving app gets read
     * access to the URI.
     */
    public void shareBySystem() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(contentType);
        intent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Starts as the generic file type, so a share without setContentType still has a type for
         * the intent.
         */
        private String contentType = ShareContentType.FILE;
        private Uri shareFileUri;
        private String title;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(@ShareContentType String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
