/*
 * One shared cache serves the interstitial's current picture. cacheAd picks file or memory storage
 * and prunes other pictures. putBitmap and hasImage work only on the in-memory table, while
 * getBitmap prefers a file under cacheDir and falls back to that table.
 */
package app.dratalin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import app.util.StringUtils;

import com.bratelio.android.core.InterstitialAdItem;

import java.io.File;
import java.util.Collections;
import java.util.Hashtable;

/**
 * Interstitial images: files under cacheDir, or in memory when cacheDir is empty.
 */
public class ImageCache {
    public static ImageCache instance = null;
    public String cacheDir = "";
    public Hashtable<String, Bitmap> bitmaps = new Hashtable<String, Bitmap>();

    public static synchronized ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    /**
     * Picks the cache for the ad (a folder on mounted external storage, else memory) and drops
     * the images of earlier ads from it.
     */
    public void cacheAd(Context context, InterstitialAdItem item) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The folder is built from the storage root, DeviceIdentity.appKey and interstitial/;
            // appKey is empty until DeviceIdentity.init runs.
            cacheDir = StringUtils.join(Environment.getExternalStorageDirectory(), "/", DeviceIdentity.appKey,
                    "/interstitial/");
            File[] files = new File(cacheDir).listFiles();
            // listFiles gives null when the folder does not exist yet, leaving nothing to prune.
            if (files != null) {
                for (File file : files) {
                    if (file.isFile() && !file.getName().equals(item.picName)) {
                        file.delete();
                    }
                }
            }
        } else {
            cacheDir = "";
        }
        // Drops every in-memory bitmap except the current ad's picture, whichever storage was
        // picked.
        bitmaps.keySet().retainAll(Collections.singleton(item.picName));
    }

    public boolean hasImage(String picName) {
        return bitmaps.containsKey(picName);
    }

    public void putBitmap(String picName, Bitmap bitmap) {
        bitmaps.put(picName, bitmap);
    }

    public Bitmap getBitmap(String picName) {
        File file = new File(cacheDir + picName);
        // The empty-cacheDir test comes first, so a bare picName is never read as a relative file
        // path; a missing file falls back to the table.
        if (!cacheDir.equals("") && file.exists()) {
            return BitmapFactory.decodeFile(file.getPath());
        }
        return bitmaps.get(picName);
    }
}
