/*
 * Checks the folder tab and the folder detail screen it opens over three seeded videos in two
 * folders. It then checks that a reload under a size filter that no video passes empties the list
 * and switches the refresh indicator off.
 */
package com.zenlavex.modules.folder;

import static com.zenlavex.modules.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.R;
import com.zenlavex.modules.MainActivity;
import com.zenlavex.modules.listdetails.ListDetailsActivity;
import com.zenlavex.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolderFragmentTest {

    /** One row per folder with its count; a tap lists the folder's videos; a tap there plays the folder (type 3). */
    @Test
    public void folderTabOpensFolderAndPlays() throws Exception {
        // Two videos sit in Camera and one in Movies, so the Camera row's count reads "2 videos".
        seed(video("Camera", "Beach"), video("Camera", "Hill"), video("Movies", "Film"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FolderFragment fragment = tab(main, FolderFragment.class);
        RecyclerView folders = fragment.mViewDataBinding.recyclerView;
        waitForTitles(folders, "Camera", "Movies");
        assertEquals("2 videos", ((TextView) row(folders, "Camera").findViewById(R.id.tv_count)).getText().toString());

        row(folders, "Camera").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The tap only records a started intent, so the test builds ListDetailsActivity from that
        // intent itself.
        ListDetailsActivity details = Robolectric.buildActivity(ListDetailsActivity.class, intent).setup().get();
        // find walks the decor view to the first Toolbar, whose title must be the folder's name.
        assertEquals("Camera", find(details.getWindow().getDecorView(), Toolbar.class).getTitle());
        RecyclerView videos = details.mViewDataBinding.recyclerView;
        waitForTitles(videos, "Beach", "Hill");
        row(videos, "Hill").performClick();
        assertPlays(details, 3, "/sdcard/Camera/Hill.mp4");

        // A reload that no video passes (the seeded ones have 1 MB) empties the list and ends the refresh.
        PreferenceManager.saveFilterSize(2);
        // The indicator is switched on by hand and the load is called directly; waiting for the
        // indicator to go off shows the load finished even though it found nothing.
        fragment.mViewDataBinding.swipeRefreshLayout.setRefreshing(true);
        fragment.mViewModel.loadFolderPlayList();
        waitFor(() -> !fragment.mViewDataBinding.swipeRefreshLayout.isRefreshing());
        assertTrue(titles(folders).isEmpty());
    }
}
