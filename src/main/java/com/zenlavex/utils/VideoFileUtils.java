package com.zenlavex.utils;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.zenlavex.app.App;
import com.zenlavex.bean.Video;
import com.zenlavex.modules.MediaMetadataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Finds video files and reads them into Video rows.
 */
public class VideoFileUtils {

    // The video file endings: the file picker shows files with these, and the scans take only
    // these.
    public static final String[] VIDEO_EXTENSIONS = {".mp4", ".m4v", ".3gp", ".3g2", ".mkv", ".webm", ".avi", ".mov",
            ".flv", ".f4v", ".wmv", ".asf", ".mpg", ".mpeg", ".ts", ".m2ts", ".rm", ".rmvb", ".vob"};

    /**
     * The path must not be null. Locale.US keeps the lowercasing the same on every device locale,
     * so "CLIP.MP4" matches ".mp4".
     */
    public static boolean isVideoFile(String path) {
        String name = path.toLowerCase(Locale.US);
        for (String extension : VIDEO_EXTENSIONS) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The quick scan: the videos the media store already knows that still exist and pass the size
     * and time filters.
     */
    public static ArrayList<Video> scanVideo() {
        ArrayList<Video> videos = new ArrayList<>();
        // Only the DATA column is asked for, so it is column 0 below.
        Cursor cursor = App.appContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        // With no cursor from the resolver, the scan finds nothing rather than failing.
        if (cursor == null) {
            return videos;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                File file = path == null ? null : new File(path);
                // Media store rows can name files that are gone. The cheap file and size checks
                // run before fileToVideo opens the file with the retriever.
                if (file != null && file.isFile() && isVideoFile(path)
                        && file.length() >= PreferenceManager.getFilterSize()) {
                    Video video = fileToVideo(file);
                    // The duration is only known after the retriever has read the file, so this
                    // filter comes last.
                    if (video != null && video.getDuration() >= PreferenceManager.getFilterTime()) {
                        videos.add(video);
                    }
                }
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
        }
        return videos;
    }

    /**
     * A Video for the file, with duration and size read by the shared retriever; null when the
     * retriever can't open the file.
     */
    public static Video fileToVideo(File file) {
        Video video = new Video();
        MediaMetadataRetriever retriever = MediaMetadataManager.getInstance().getMetadataRetriever();
        String mimeType;
        try {
            // The retriever is shared, so setting the file and reading it must not interleave with
            // another thread's file.
            synchronized (retriever) {
                retriever.setDataSource(file.getAbsolutePath());
                video.setDuration(parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                video.setWidth((int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
                video.setHeight((int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
                mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            }
        } catch (RuntimeException e) {
            // A file the retriever can't open gives no Video at all, not a half-filled one.
            return null;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // A file with no dot gives dot = -1, so the whole name is looked up. "clip.MKV" looks up
        // "mkv".
        if (mimeType == null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
        }
        video.setPath(file.getAbsolutePath());
        // The list thumbnails are frames taken from the video itself.
        video.setThumbPath(file.getAbsolutePath());
        video.setDisplayName(name);
        // dot > 0 keeps a name that starts with its only dot, such as ".mp4", whole. "clip.mp4"
        // gives "clip".
        video.setTitle(dot > 0 ? name.substring(0, dot) : name);
        video.setFolder(file.getParent());
        video.setMimeType(mimeType);
        video.setSize(file.length());
        return video;
    }

    // A missing or unreadable value counts as 0.
    private static long parse(String value) {
        try {
            // Surrounding spaces are allowed: " 1200" reads as 1200.
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
