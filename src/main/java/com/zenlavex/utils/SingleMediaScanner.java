/*
 * Adds one file to the media store. The constructor connects, the connected callback asks for a
 * scan of the stored path and MIME type, and the completion callback disconnects. Each instance
 * therefore handles one file over one connection.
 */
package com.zenlavex.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    public String filePath;
    public String mimeType;
    public MediaScannerConnection connection;

    public SingleMediaScanner(Context context, String filePath, String mimeType) {
        this.filePath = filePath;
        this.mimeType = mimeType;
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(filePath, mimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Disconnecting after the single scan releases the connection.
        connection.disconnect();
    }
}
