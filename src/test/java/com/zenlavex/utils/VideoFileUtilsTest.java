/*
 * Checks, under Robolectric, how VideoFileUtils tells a video by its path and turns a file into a
 * Video row. The first test feeds names with lower- and upper-case extensions and names that are
 * not videos. The second lays the sample videos under the emulated external storage's Movies
 * folder, reads one back field by field, then makes the metadata retriever throw for another file
 * to show that a failed read yields null.
 */
package com.zenlavex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.zenlavex.StartApp;
import com.zenlavex.bean.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class VideoFileUtilsTest {

    @Test
    public void videoFilesByExtension() {
        assertTrue(VideoFileUtils.isVideoFile("/sdcard/a.mp4"));
        // An upper-case extension still counts, so the match ignores case.
        assertTrue(VideoFileUtils.isVideoFile("/sdcard/B.MKV"));
        assertTrue(VideoFileUtils.isVideoFile("/sdcard/c.3gp"));
        assertFalse(VideoFileUtils.isVideoFile("/sdcard/notes.txt"));
        // A name that is only "mp4", with no dot before it, is not taken for a video.
        assertFalse(VideoFileUtils.isVideoFile("/sdcard/mp4"));
        assertFalse(VideoFileUtils.isVideoFile("/sdcard/song.mp3"));
    }

    /** A readable file gives its row (names, folder, type, size, header values); an unreadable one gives null. */
    @Test
    public void fileToVideoReadsFileOrGivesNull() throws Exception {
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        StartApp.layVideos(Path.of("stubs/sample-videos"), movies.toPath());
        File beach = new File(movies, "Beach Walk.mp4");
        Video video = VideoFileUtils.fileToVideo(beach);
        // The fields are joined with "|" into one string so a single assertion shows every field
        // that differs; the title is the display name without ".mp4".
        assertEquals(beach.getPath() + "|Beach Walk|Beach Walk.mp4|" + movies + "|video/mp4|240|95000|1280x720",
                video.getPath() + "|" + video.getTitle() + "|" + video.getDisplayName() + "|" + video.getFolder() + "|"
                        + video.getMimeType() + "|" + video.getSize() + "|" + video.getDuration() + "|"
                        + video.getWidth() + "x" + video.getHeight());

        File city = new File(movies, "Camera/City Night.mp4");
        // The shadow retriever throws for this data source, so the null here comes from the
        // metadata read failing.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(city.getPath()), new IllegalArgumentException());
        assertNull(VideoFileUtils.fileToVideo(city));
    }
}
