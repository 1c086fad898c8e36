/*
 * Seeds two favourite videos and one plain one, opens MainActivity, and checks that the favourites
 * tab lists only the liked rows, with a full heart and the time. It also checks that a tap starts
 * the player with type 4 and that clearing the heart drops the row.
 */
package com.zenlavex.modules.favorite;

import static com.zenlavex.modules.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.R;
import com.zenlavex.bean.Video;
import com.zenlavex.modules.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteFragmentTest {

    /** Favourites only, each with its duration, a full heart and no more menu; a tap plays type 4; the heart removes it. */
    @Test
    public void favoritesTabPlaysAndHeartRemoves() throws Exception {
        Video liked = video("Camera", "Liked");
        liked.setFavorite(true);
        Video other = video("Camera", "Other");
        other.setFavorite(true);
        // Plain is not a favourite, so the list must leave it out.
        seed(liked, other, video("Camera", "Plain"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = tab(main, FavoriteFragment.class).mViewDataBinding.recyclerView;
        waitForTitles(list, "Liked", "Other");
        View row = row(list, "Liked");
        ImageView heart = row.findViewById(R.id.iv_favorite);
        // Compares the resource the drawable was created from, as recorded by the shadow, with the
        // full heart.
        assertEquals(R.drawable.ic_play_favorite_pre, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, row.findViewById(R.id.iv_more).getVisibility());
        // The seeded duration of 60 000 ms reads as 01:00.
        assertEquals("01:00", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());

        row.performClick();
        // The path is the one Screens.video builds from the folder and the title.
        assertPlays(main, 4, "/sdcard/Camera/Liked.mp4");
        heart.performClick();
        waitForTitles(list, "Other");
    }
}
