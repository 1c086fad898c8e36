/*
 * Robolectric tests of SettingActivity: the size and time filter dialogs, the hard decoding check
 * boxes and the password row. Filter values are typed into InputVideoDialog through enter() and
 * read back from PreferenceManager. The size test also runs MainActivity and shows that its
 * favorites list follows the stored filter after the user returns from settings. The GSYVideoType
 * flags the decoding rows change are static, so they are reset after every test.
 */
package com.zenlavex.modules.setting;

import static com.zenlavex.modules.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.zenlavex.R;
import com.zenlavex.bean.Video;
import com.zenlavex.modules.InputVideoDialog;
import com.zenlavex.modules.MainActivity;
import com.zenlavex.modules.favorite.FavoriteFragment;
import com.zenlavex.modules.password.PasswordActivity;
import com.zenlavex.utils.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The settings screen under test; open() replaces it, and the rotation step swaps in the
     * recreated one.
     */
    private SettingActivity settings;

    @After
    public void resetPlayerFlags() {
        // These static player flags outlive the activity, so both are put back to false for later
        // tests.
        GSYVideoType.MEDIA_CODEC_FLAG = false;
        GSYVideoType.sTextureMediaPlay = false;
    }

    private void open() {
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private View setting(int title) {
        // Finds the row by its title text in the settings list.
        return row(settings.mViewDataBinding.recyclerView, settings.getString(title));
    }

    /** Opens the row's filter dialog and enters the text; returns the dialog. */
    private InputVideoDialog enter(int title, String text) throws InterruptedException {
        setting(title).performClick();
        // The dialog is added under the tag "inputDialogStr" after the click, so the test waits
        // for it before typing.
        waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag("inputDialogStr") != null);
        InputVideoDialog dialog = (InputVideoDialog) settings.getSupportFragmentManager().findFragmentByTag("inputDialogStr");
        dialog.mViewDataBinding.etContent.setText(text);
        dialog.mViewDataBinding.tvOk.performClick();
        settle(1);
        return dialog;
    }

    /**
     * The size filter (MB) typed in its dialog is stored, and the lists show only the videos
     * that pass it when the user comes back; setting it back to 0 shows all again.
     */
    @Test
    public void sizeFilterIsStoredAndFiltersTheLists() throws Exception {
        Video small = video("Camera", "Small");
        Video big = video("Camera", "Big");
        // 8 << 20 is 8,388,608 bytes, which is 8 MB.
        big.setSize(8 << 20);
        small.setFavorite(true);
        big.setFavorite(true);
        seed(small, big);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView favorites = tab(main.get(), FavoriteFragment.class).mViewDataBinding.recyclerView;
        waitForTitles(favorites, "Small", "Big");
        // A filter of "5" stores 5 << 20 = 5,242,880 bytes, so only Big is left; "0" shows both
        // again. MainActivity is paused and stopped while settings are open and restarted
        // afterwards, as when the user comes back.
        for (String mb : new String[]{"5", "0"}) {
            main.pause().stop();
            open();
            enter(R.string.video_size_filter, mb);
            assertEquals(Long.parseLong(mb) << 20, PreferenceManager.getFilterSize());
            assertEquals(settings.getString(R.string.video_size_success), ShadowToast.getTextOfLatestToast());
            settings.finish();
            main.restart().resume();
            waitForTitles(favorites, mb.equals("5") ? new String[]{"Big"} : new String[]{"Small", "Big"});
        }
    }

    /**
     * The time filter needs two digits and is stored in seconds; a size that is no whole
     * number is refused; a size dialog open while the screen turns still sets the size.
     */
    @Test
    public void filterDialogsRefuseBadInput() throws Exception {
        seed();
        open();
        // A single digit is refused with input_video_time_tip. The dialog stays open, and the
        // stored time keeps its 10_000 default.
        InputVideoDialog dialog = enter(R.string.video_time_filter, "5");
        assertEquals(settings.getString(R.string.input_video_time_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        assertEquals(10_000, PreferenceManager.getFilterTime());
        dialog.mViewDataBinding.etContent.setText("30");
        dialog.mViewDataBinding.tvOk.performClick();
        // The 30 typed is stored as 30_000, so the value in seconds is kept times 1000.
        assertEquals(30_000, PreferenceManager.getFilterTime());
        assertEquals(settings.getString(R.string.video_time_success), ShadowToast.getTextOfLatestToast());

        settle(10);
        // A fraction is refused, and the size stays at 0.
        enter(R.string.video_size_filter, "2.5");
        assertEquals(settings.getString(R.string.input_number), ShadowToast.getTextOfLatestToast());
        assertEquals(0, PreferenceManager.getFilterSize());

        ActivityController<SettingActivity> turned = Robolectric.buildActivity(SettingActivity.class).setup();
        settings = turned.get();
        setting(R.string.video_size_filter).performClick();
        settle(1);
        // After recreate the dialog is found again through the fragment manager, and its OK button
        // still stores 3 << 20.
        settings = turned.recreate().get();
        InputVideoDialog restored = (InputVideoDialog) settings.getSupportFragmentManager().findFragmentByTag("inputDialogStr");
        restored.mViewDataBinding.etContent.setText("3");
        restored.mViewDataBinding.tvOk.performClick();
        assertEquals(3L << 20, PreferenceManager.getFilterSize());
    }

    /**
     * Only the decoding rows show check boxes; hard decoding toggles and enables the texture
     * row, whose box toggles texture rendering; the password row opens the password screen.
     */
    @Test
    public void decodingTogglesAndPasswordRow() throws Exception {
        seed();
        open();
        CheckBox hard = setting(R.string.hard_decoding).findViewById(R.id.checkBox);
        CheckBox texture = setting(R.string.hard_decoding_optimization).findViewById(R.id.checkBox);
        // Rows that are not decoding rows hide the check box; the texture row shows it, but it
        // starts disabled.
        assertEquals(View.GONE, setting(R.string.video_size_filter).findViewById(R.id.checkBox).getVisibility());
        assertEquals(View.VISIBLE, texture.getVisibility());
        assertFalse(texture.isEnabled());

        setting(R.string.hard_decoding).performClick();
        settle(1);
        assertTrue(GSYVideoType.MEDIA_CODEC_FLAG);
        assertTrue(hard.isChecked());
        assertTrue(texture.isEnabled());
        texture.performClick();
        settle(1);
        assertTrue(GSYVideoType.sTextureMediaPlay);
        assertTrue(texture.isChecked());
        // Unchecking hard decoding also disables the texture row again.
        hard.performClick();
        settle(1);
        assertFalse(GSYVideoType.MEDIA_CODEC_FLAG);
        assertFalse(hard.isChecked());
        assertFalse(texture.isEnabled());

        setting(R.string.private_video_password).performClick();
        assertEquals(PasswordActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
