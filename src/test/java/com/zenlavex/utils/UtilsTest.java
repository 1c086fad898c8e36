package com.zenlavex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilsTest {

    /**
     * A private video's hidden name keeps its folder, is not taken for a video by the scan, and hiding
     * then moving gives the same file as moving then hiding (rename of a private video, and its play as type 2).
     */
    @Test
    public void hiddenNameKeepsFolderAndIsNoVideo() {
        String path = "/sdcard/Movies/Beach Walk.mp4";
        String hidden = Utils.getEncryptString(path);
        // The hidden name stays in the same folder.
        assertTrue(hidden.startsWith("/sdcard/Movies/"));
        assertFalse(hidden.equals(path));
        // A hidden name must not match as a video, or the scan would list private files.
        assertFalse(VideoFileUtils.isVideoFile(hidden));
        // Hiding commutes with renaming, so a private video can be renamed by hiding only the new
        // name.
        assertEquals(Utils.getEncryptString(Utils.pathToNewPath(path, "Sea.mp4")),
                Utils.pathToNewPath(path, Utils.getEncryptString("Sea.mp4")));
        // Hiding the display name inside the folder equals hiding the full path.
        assertEquals(Utils.pathToNewPath(path, Utils.getEncryptString("Beach Walk.mp4")), hidden);
    }

    /** A new title keeps the file's extension, and the renamed file stays in its folder. */
    @Test
    public void renameKeepsExtensionAndFolder() {
        assertEquals("Sea.mp4", Utils.titleToDisplayName("Sea", "Beach Walk.mp4"));
        // The extension is taken after the last dot: "clip.v2.mkv" gives ".mkv".
        assertEquals("Sea.mkv", Utils.titleToDisplayName("Sea", "clip.v2.mkv"));
        // Dots in the new title are kept as they are.
        assertEquals("v1.0.mp4", Utils.titleToDisplayName("v1.0", "a.mp4"));
        // A name with no dot adds no extension.
        assertEquals("Sea", Utils.titleToDisplayName("Sea", "noextension"));
        assertEquals("/sdcard/Movies/Sea.mp4", Utils.pathToNewPath("/sdcard/Movies/Beach Walk.mp4", "Sea.mp4"));
    }

    @Test
    public void durationAndSizeTexts() {
        // Milliseconds are truncated, not rounded: 999 gives "00:00".
        assertEquals("00:00", Utils.formatDuration(999));
        assertEquals("01:35", Utils.formatDuration(95_000));
        assertEquals("59:59", Utils.formatDuration(3_599_999));
        // Hours appear only from 3,600,000 ms; 36,125,000 ms is 10 h 2 min 5 s.
        assertEquals("1:00:00", Utils.formatDuration(3_600_000));
        assertEquals("10:02:05", Utils.formatDuration(36_125_000));
        assertEquals("0 B", Utils.readableFileSize(0));
        // Below 1024, sizes show as whole bytes.
        assertEquals("1023 B", Utils.readableFileSize(1023));
        assertEquals("1.0 KB", Utils.readableFileSize(1024));
        assertEquals("1.5 KB", Utils.readableFileSize(1536));
        assertEquals("1.0 MB", Utils.readableFileSize(1 << 20));
        // Sizes use base 1024 with one decimal: 5L << 29 = 2,684,354,560 = 2.5 × 2^30.
        assertEquals("2.5 GB", Utils.readableFileSize(5L << 29));
    }
}
