/*
 * Robolectric tests of SearchActivity, run on videos stored with seed(). One test types into the
 * search field and checks the matching rows, the empty view and the play started by a tap. The
 * other puts text in the field before the screen starts and shows that only the search button then
 * lists matches.
 */
package com.zenlavex.modules.search;

import static com.zenlavex.modules.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.R;
import com.zenlavex.bean.Video;
import com.zenlavex.databinding.ActivitySearchBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /** The "no match" text, or "" when the list does not show it. */
    private static String emptyView(RecyclerView list) {
        titles(list);
        // Only a list with a single child can be showing the empty view; a child whose TextView
        // has the row title id is a result row instead.
        TextView text = list.getChildCount() == 1 ? find(list.getChildAt(0), TextView.class) : null;
        return text == null || text.getId() == R.id.tv_title ? "" : text.getText().toString();
    }

    /**
     * Typing lists the title matches but not private ones; blank text does nothing; no match
     * shows the empty view; a tap plays type 0.
     */
    @Test
    public void typingListsMatches() throws Exception {
        Video secret = video("Camera", "Beach secret");
        secret.setEncrypt(true);
        // "Beach secret" matches the search text but is encrypted, so it must not appear.
        seed(video("Camera", "Beach"), video("Camera", "Sunny beach"), video("Camera", "Hill"), secret);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = search.mViewDataBinding.recyclerView;

        search.mViewDataBinding.etSearch.setText("   ");
        // Blank text is given time to act, and the list stays without rows or empty view.
        settle(10);
        assertEquals("", emptyView(list));
        assertTrue(titles(list).isEmpty());

        search.mViewDataBinding.etSearch.setText("zzz");
        waitFor(() -> !emptyView(list).isEmpty());
        assertEquals(search.getString(R.string.empty_search), emptyView(list));

        // Upper case still matches "Beach" and "Sunny beach", so matching ignores case.
        search.mViewDataBinding.etSearch.setText("BEACH");
        waitForTitles(list, "Beach", "Sunny beach");
        row(list, "Sunny beach").performClick();
        assertPlays(search, 0, "/sdcard/Camera/Sunny beach.mp4");
    }

    /** The search button searches the text in the field (put there before the bindings watch it). */
    @Test
    public void searchButtonListsMatches() throws Exception {
        seed(video("Camera", "Beach"), video("Camera", "Hill"));
        // Only create runs here, so the text is set before start, resume and visible.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).create();
        SearchActivity search = controller.get();
        search.mViewDataBinding.etSearch.setText("hil");
        controller.start().resume().visible();
        RecyclerView list = search.mViewDataBinding.recyclerView;
        settle(10);
        // Nothing is listed from the prefilled text until the button is pressed.
        assertTrue(titles(list).isEmpty());
        ((ActivitySearchBindingImpl) search.mViewDataBinding).mboundView2.performClick();
        waitForTitles(list, "Hill");
    }
}
