/*
 * Drives the main screen's drawer items end to end: opening a picked file, playing an entered URL,
 * and entering the private list behind a password. Before each test the database is seeded with
 * one ordinary video and one private one, and MainActivity is started on that data. Drawer items
 * are triggered through the menu with the drawer opened and closed without animation, then the
 * started intent or the dialog fragment found by tag is checked. Playback checks go through
 * assertPlays, which returns the video that was handed over so its fields can be checked.
 */
package com.zenlavex.modules;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static com.zenlavex.modules.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.angads25.filepicker.view.FilePickerDialog;
import com.zenlavex.R;
import com.zenlavex.bean.Video;
import com.zenlavex.modules.encrypt.EncryptActivity;
import com.zenlavex.modules.password.PasswordActivity;
import com.zenlavex.utils.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;
    /**
     * The private file carries an extra .encrypt suffix on disk, while the row stores the path
     * without it.
     */
    private final File hidden = new File(Environment.getExternalStorageDirectory(), "Private/Secret.mp4.encrypt");

    @Before
    public void start() throws Exception {
        Video secret = video("Private", "Secret");
        // The stored path is the hidden file's path with the suffix removed, the same path the
        // playback check expects below.
        secret.setPath(hidden.getPath().replace(".encrypt", ""));
        secret.setEncrypt(true);
        // Seeding happens before MainActivity starts, so its lists open on these two videos.
        seed(video("Camera", "Beach"), secret);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Picks a drawer item as the user does: open the drawer, tap the item, the drawer slides shut
     * (the host draws no frames, so the slide is ended at once).
     */
    private void pick(int itemId) throws InterruptedException {
        DrawerLayout drawer = main.mViewDataBinding.drawerLayout;
        // Opening and closing without animation stands in for the drawer slide.
        drawer.openDrawer(GravityCompat.START, false);
        main.mViewDataBinding.navView.getMenu().performIdentifierAction(itemId, 0);
        drawer.closeDrawer(GravityCompat.START, false);
        // settle(1) runs what the item's action posted before anything is checked.
        settle(1);
    }

    private InputVideoDialog dialog(String tag) throws InterruptedException {
        // The dialog is added through a fragment transaction, so it only becomes findable by tag
        // after that has run.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (InputVideoDialog) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Typing then tapping OK goes through the dialog's own check of the input, as a user would.
     */
    private void enter(InputVideoDialog dialog, String text) throws InterruptedException {
        dialog.mViewDataBinding.etContent.setText(text);
        dialog.mViewDataBinding.tvOk.performClick();
        settle(1);
    }

    /** The drawer's file item opens the file picker; the picked video plays alone (type 0). */
    @Test
    public void fileItemPlaysPickedFile() throws Exception {
        // A real, empty file has to exist so the picker can mark and return it.
        File file = new File(Environment.getExternalStorageDirectory(), "Clip.mp4");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        // The picker needs read permission on storage before it can list the files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        pick(R.id.nav_file);
        FilePickerDialog picker = (FilePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.markFiles(List.of(file.getPath()));
        picker.findViewById(R.id.select).performClick();
        // The picked file plays alone, as type 0, under its own path.
        assertPlays(main, 0, file.getPath());
    }

    /** The URL dialog's Cancel closes it; empty input is refused; the entered URL plays titled "online play". */
    @Test
    public void urlItemPlaysEnteredUrl() throws Exception {
        pick(R.id.nav_url_play);
        InputVideoDialog dialog = dialog("inputUrlDialog");
        dialog.mViewDataBinding.tvCancel.performClick();
        settle(1);
        assertFalse(dialog.isAdded());
        pick(R.id.nav_url_play);
        dialog = dialog("inputUrlDialog");
        // Input made only of spaces counts as empty: a toast is shown and nothing starts.
        enter(dialog, "  ");
        assertEquals(main.getString(R.string.input_no_null), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Leading and trailing spaces are trimmed from the URL before it is played.
        enter(dialog, " http://127.0.0.1/live.mp4 ");
        Video video = assertPlays(main, 0, "http://127.0.0.1/live.mp4");
        assertEquals(main.getString(R.string.online_play), video.getTitle());
        assertFalse(dialog.isAdded());
    }

    /**
     * With no password the drawer's private item sends the user to set one; with one, a wrong
     * entry is refused and the right one opens the private list, whose tap plays type 2 and whose
     * share hands over the hidden file.
     */
    @Test
    public void encryptItemAsksPasswordThenListsPrivateVideos() throws Exception {
        // With no password set, the item shows a toast and opens the screen for setting one
        // instead of asking for it.
        pick(R.id.nav_encrypt);
        assertEquals(main.getString(R.string.first_set_password), ShadowToast.getTextOfLatestToast());
        assertEquals(PasswordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        PreferenceManager.setPassword("1234");
        pick(R.id.nav_encrypt);
        InputVideoDialog dialog = dialog("inputPasswordDialog");
        // A wrong password shows an error toast and starts nothing; the dialog stays open for the
        // next try.
        enter(dialog, "1111");
        assertEquals(main.getString(R.string.input_password_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        enter(dialog, "1234");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EncryptActivity.class.getName(), intent.getComponent().getClassName());

        EncryptActivity encrypt = Robolectric.buildActivity(EncryptActivity.class, intent).setup().get();
        // The private list loads asynchronously, so the test waits until the Secret row is shown.
        waitForTitles(encrypt.mViewDataBinding.recyclerView, "Secret");
        row(encrypt.mViewDataBinding.recyclerView, "Secret").performClick();
        // A private video plays as type 2 under the stored path, the one without the suffix.
        assertPlays(encrypt, 2, hidden.getPath().replace(".encrypt", ""));

        hidden.getParentFile().mkdirs();
        // The share reads the file on disk, so the .encrypt file must exist with known content.
        Files.write(hidden.toPath(), "hidden".getBytes());
        row(encrypt.mViewDataBinding.recyclerView, "Secret").findViewById(R.id.iv_more).performClick();
        encrypt.videoPopup.getContentView().findViewById(R.id.tv_share).performClick();
        // Share starts a chooser, and the actual send intent travels inside it as EXTRA_INTENT.
        Intent send = shadowOf(encrypt).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Reading the shared stream back returns the .encrypt file's bytes, which shows the share
        // hands over the hidden file itself.
        try (InputStream shared = encrypt.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertEquals("hidden", new String(shared.readAllBytes()));
        }
    }
}
