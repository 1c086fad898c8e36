/*
 * Robolectric tests of the BrateLio gift-ad flow against the local SdkServer. setUp mounts
 * external storage, builds an activity and serves three PNGs. answer writes the gift-list XML the
 * SDK fetches, gift makes one entry of it, and load runs loadGiftAd and returns the first status
 * once both a status and a list have arrived. pic names where a gift image is cached, so the tests
 * can check which images exist on disk.
 */
package app.dratalin;

import static app.dratalin.SdkServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import com.bratelio.android.core.BrateLio;
import com.bratelio.android.core.BrateLioClass;
import com.bratelio.android.core.BrateLioListener;
import com.zenlavex.HostRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrataLinTest extends SdkServer.Served {
    Activity activity;
    /**
     * Filled by the listener in the order the SDK reports; load clears it, so it holds only
     * statuses since the last load.
     */
    final List<Integer> statuses = new ArrayList<>();
    List<BrateLioClass.GiftItem> gifts;

    @Before
    public void setUp() {
        HostRule.loadNativeRuntime();
        // Gift images are cached under the external storage directory (see pic), so storage has to
        // read as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only these three are served; any other picture path, such as missing.png, gets a 404
        // from SdkServer.
        for (String pic : new String[]{"a.png", "b.png", "c.png"}) {
            server.image("/pics/" + pic);
        }
    }

    /** The gift list answer: placement and image base, the clock and the age a record lives. */
    void answer(long now, String... items) {
        // The tests move now forward across answers against maxage 500: 1000 to 1400 is 400,
        // within it, while 2000 is 600 past 1400, beyond it.
        server.answer("/gift", "<gifts placement=\"" + server.url("/placement") + "\" region=\"all\" baseurl=\""
                + server.url("/pics/") + "\" now=\"" + now + "\" maxage=\"500\">" + String.join("", items) + "</gifts>");
    }

    static String gift(String id, String version, String pic) {
        return "<gift id=\"" + id + "\" type=\"app\" pic=\"" + pic + "\" package=\"com.example.g" + id + "\" version=\""
                + version + "\" name=\"Gift " + id + "\" jump=\"com.android.vending|market://details?id=com.example.g"
                + id + "\"/>";
    }

    /** Loads the gifts as an app start does and waits for the status it ends with. */
    int load() throws InterruptedException {
        statuses.clear();
        gifts = null;
        BrateLio.loadGiftAd(activity, new BrateLioListener.GiftAdListener() {
            public void onGiftStatus(int status) {
                statuses.add(status);
            }

            public void onGiftData(List<BrateLioClass.GiftItem> list) {
                gifts = new ArrayList<>(list);
            }
        });
        // waitFor gives up after 200 rounds of 25 ms, about 5 seconds, and fails the test with
        // "timed out".
        waitFor(() -> !statuses.isEmpty() && gifts != null);
        return statuses.get(0);
    }

    static File pic(String name) {
        // The cache folder is com.zenlavex/gift under external storage, one file per picture name.
        return new File(Environment.getExternalStorageDirectory(), "com.zenlavex/gift/" + name);
    }

    /** The gift list parses into items, their images are cached past one that fails, and load, show and click are reported. */
    @Test
    public void giftListLoadsCachesAndReports() throws Exception {
        answer(1000, gift("12", "3", "a.png"), gift("14", "1", "missing.png"), gift("13", "1", "b.png"));
        // A first load of a fresh list is expected to end with status 3.
        assertEquals(3, load());
        BrateLioClass.GiftItem first = gifts.get(0);
        assertEquals("12", first.getId());
        assertEquals("Gift 12", first.getName());
        assertEquals("3", first.getVersion());
        assertEquals(server.url("/pics/a.png"), first.getPicUrl());
        assertEquals("market://details?id=com.example.g12", first.getUrl());
        // Both served images are cached even though missing.png, listed between them, fails.
        assertTrue(pic("a.png").length() > 0 && pic("b.png").length() > 0);
        assertNotNull(first.getIconBitmap());
        assertEquals("200", server.event("/report", "initgiftad").get("code"));

        first.showGift(activity);
        // This waits for a showgift request at the placement URL that the answer gave.
        server.event("/placement", "showgift");
        first.click(activity);
        assertEquals("12", server.event("/placement", "clickgift").get("id"));
        waitFor(() -> statuses.contains(2));

        server.answers.remove("/gift"); // no answer: the list saved from the last one stays
        assertEquals(2, load());
        assertEquals(3, gifts.size());
    }

    /** Click flags last across starts until the gift's version changes; a record past its age goes with its image. */
    @Test
    public void giftRecordsKeepClicksUntilNewVersionOrExpiry() throws Exception {
        answer(1000, gift("12", "3", "a.png"), gift("13", "1", "b.png"));
        load();
        gifts.get(0).click(activity);
        // Idling delivers the first click's status before the next clicks, so the order of
        // recorded statuses is fixed.
        shadowOf(Looper.getMainLooper()).idle();
        gifts.get(1).click(activity);
        gifts.get(1).click(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2, 1, 0), statuses);

        // Gift 12 keeps version 3 while gift 13 goes from 1 to 2, so only 12 should keep its click
        // flag.
        answer(1400, gift("12", "3", "a.png"), gift("13", "2", "b.png"));
        assertEquals(1, load());
        assertTrue(gifts.get(0).isClick());
        assertFalse(gifts.get(1).isClick());

        // At 2000 only gift 13 is listed, with the new picture c.png, so a.png and b.png should be
        // gone from the cache.
        answer(2000, gift("13", "2", "c.png"));
        assertEquals(1, load());
        assertFalse(pic("a.png").exists());
        assertFalse(pic("b.png").exists());
        assertTrue(pic("c.png").exists());
        // No entry starting "12_" may remain in the SDK's click_id_list preference once gift 12's
        // record has expired.
        assertFalse(DrataLin.getInstance().getPref(activity, "click_id_list", "").contains("12_"));
    }
}
