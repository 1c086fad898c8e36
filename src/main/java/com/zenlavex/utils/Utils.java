package com.zenlavex.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * File naming, renaming and formatting helpers shared by the lists and the player.
 */
public class Utils {

    // Added after a private video's file name. The scan takes files by their video extension, so
    // the hidden file is not picked up again, e.g. "a.mp4" is stored as "a.mp4.encrypt".
    public static final String ENCRYPT_SUFFIX = ".encrypt";

    /**
     * The on-disk name of a private video. Works on a full path (the folder stays) and on a bare
     * file name alike.
     */
    public static String getEncryptString(String path) {
        // A null path gives "null.encrypt" by string concatenation.
        return path + ENCRYPT_SUFFIX;
    }

    /**
     * Renames the file at path to newName in the same folder.
     */
    public static boolean rename(String path, String newName) {
        File file = new File(path);
        // Returns false instead of throwing when the rename fails. For a bare file name
        // getParentFile is null, so the new name is taken relative to the working directory.
        return file.renameTo(new File(file.getParentFile(), newName));
    }

    public static boolean deleteFile(String path) {
        // False when the file is missing or not removed, which includes a non-empty folder.
        return new File(path).delete();
    }

    /**
     * The new file name for a title, keeping the old name's extension: "b" and "a.mp4" give
     * "b.mp4".
     */
    public static String titleToDisplayName(String title, String displayName) {
        // A null name or one without a dot gives the title alone. Only the last dot counts, e.g.
        // "a.b.mp4" keeps ".mp4".
        int dot = displayName == null ? -1 : displayName.lastIndexOf('.');
        return dot < 0 ? title : title + displayName.substring(dot);
    }

    /**
     * The path of newDisplayName in the folder of path.
     */
    public static String pathToNewPath(String path, String newDisplayName) {
        // For a bare file name the parent is null and the result is newDisplayName alone.
        return new File(new File(path).getParentFile(), newDisplayName).getPath();
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatDuration(long duration) {
        // E.g. 3725000 ms is 3725 s, which is 1 h 2 min 5 s and gives "1:02:05"; 65000 gives
        // "01:05". Parts of a second are dropped.
        long seconds = duration / 1000;
        long hours = seconds / 3600;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Bytes in the largest unit that keeps the number at 1 or more, e.g. 1536 gives "1.5 KB".
     */
    public static String readableFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        // Stops at TB, so larger sizes stay in TB, e.g. 2048 TB prints as "2048.0 TB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Bytes print whole, e.g. "512 B"; the larger units show one decimal.
        return String.format(Locale.US, unit == 0 ? "%.0f %s" : "%.1f %s", value, units[unit]);
    }

    /**
     * A content URI for the file that other apps (the share sheet) can read through the app's
     * FileProvider. The content type travels with the share intent, so the URI is the same for
     * every type.
     */
    public static Uri getFileUri(Context context, String type, File file) {
        // The authority must match the FileProvider declared in the manifest, and the file must
        // lie under one of its configured paths, or this throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, "com.zenlavex.fileprovider", file);
    }
}
