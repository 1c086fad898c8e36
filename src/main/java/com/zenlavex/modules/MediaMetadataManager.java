/*
 * Creates one shared instance on first use, and that instance holds a single
 * MediaMetadataRetriever, which every caller of getMetadataRetriever gets.
 */
package com.zenlavex.modules;

import android.media.MediaMetadataRetriever;

public class MediaMetadataManager {

    public static MediaMetadataManager instance;
    public MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public static MediaMetadataManager getInstance() {
        // The outer test skips the lock once the instance exists; the inner test stops two threads
        // that both saw null from each creating one.
        if (instance == null) {
            synchronized (MediaMetadataManager.class) {
                if (instance == null) {
                    instance = new MediaMetadataManager();
                }
            }
        }
        return instance;
    }

    public MediaMetadataRetriever getMetadataRetriever() {
        return retriever;
    }
}
