/*
 * Tests the SDK's remote settings, interstitial ads and rate prompt against the served endpoints
 * inherited from SdkServer.Served. Each test sets the server's answer for a path, drives the SDK,
 * then reads back both what the SDK exposes and the events the server recorded for tracking paths.
 * The rate manager and SDK initializer are singletons shared by every test in the class, so setUp
 * clears the rate manager's shown flag before each one. Asynchronous work such as init and ad
 * loading is awaited through waitFor before anything is asserted.
 */
package com.bratelio.android.core;

import static app.dratalin.SdkServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.zenlavex.HostRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import app.dratalin.RateManager;
import app.dratalin.SdkInitializer;
import app.dratalin.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class BrateLioTest extends SdkServer.Served {
    Application app;

    @Before
    public void setUp() {
        HostRule.loadNativeRuntime();
        app = RuntimeEnvironment.getApplication();
        // The shown flag lives on the singleton and outlives a test; left set, isTimeToShow would
        // answer false in every later test.
        RateManager.getInstance().shown = false;
    }

    /**
     * The values differ from the defaults the tests pass to getConfig (for example 30 against 60),
     * so a match proves the remote answer was applied. The rate and update tracking links point
     * back at this server, so their events can be asserted.
     */
    String config() {
        return "{\"admob\":\"off\",\"adinterval\":\"30\",\"rateurl\":\"" + STORE + "\",\"ratetrack\":\""
                + server.url("/rate") + "\",\"ratepercent\":\"30\",\"updateurl\":\"" + STORE
                + "\",\"updatetrack\":\"" + server.url("/update") + "\",\"updatetitle\":\"Version 2\","
                + "\"updatedesc\":\"Faster\",\"updatetype\":\"force\"}";
    }

    /** init fetches the remote settings: getConfig, the rate link and the update message answer from them. */
    @Test
    public void initLoadsRemoteSettings() throws Exception {
        server.answer("/config", config());
        List<BrateLioClass.UpdatemessageItem> messages = new ArrayList<>();
        BrateLio.setUpdateMessageListener(messages::add);
        BrateLio.init(app);
        // init fetches in the background; the update listener firing is the sign that the answer
        // has been parsed and applied.
        waitFor(() -> !messages.isEmpty());

        assertEquals("30", BrateLio.getConfig(app, "adinterval", "60"));
        assertEquals("off", BrateLio.getConfig(app, "admob", "on"));
        // A fresh RateItem reports a rate link only because the config answer set one.
        assertTrue(new BrateLioClass().new RateItem().hasRate());
        // The device id sent with the config request must be the same one getUID exposes.
        assertEquals(BrateLio.getUID(), server.event("/config", null).get("devid"));
        BrateLioClass.UpdatemessageItem message = messages.get(0);
        assertEquals("Version 2", message.getTitle());
        assertEquals("Faster", message.getDesc());
        assertEquals("force", message.getUpdateType());
        // Showing the message must be reported to the update tracking link under the showupdatemsg
        // event.
        message.showUpdateMessage(app);
        server.event("/update", "showupdatemsg");
    }

    /** No network, an error answer or a broken one leave the defaults, then the last good settings. */
    @Test
    public void failedRequestsKeepDefaultsThenLastSettings() throws Exception {
        // Binding port 0 picks a free port, and closing the socket at once leaves nothing
        // listening there, so the request fails with a refused connection.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String url = System.getProperty("bratelio.config.url");
        // requestConfig takes its endpoint from this system property, so it is pointed at the
        // closed port for one call and then restored for the rest of the test.
        System.setProperty("bratelio.config.url", "http://127.0.0.1:" + closedPort + "/config");
        SdkInitializer.getInstance().requestConfig(app);
        System.setProperty("bratelio.config.url", url);
        SdkInitializer.getInstance().requestConfig(app); // 404
        // After both failures the caller's default of 60 still comes back and no rate link is set.
        assertEquals("60", BrateLio.getConfig(app, "adinterval", "60"));
        assertFalse(new BrateLioClass().new RateItem().hasRate());

        server.answer("/config", config());
        SdkInitializer.getInstance().requestConfig(app);
        // A body that is not the expected JSON must not wipe out what the previous good answer
        // stored: adinterval stays 30, not the default 60.
        server.answer("/config", "<html>busy</html>");
        SdkInitializer.getInstance().requestConfig(app);
        assertEquals("30", BrateLio.getConfig(app, "adinterval", "60"));
        assertTrue(new BrateLioClass().new RateItem().hasRate());
    }

    /** An interstitial answer parses, its image is cached, and load, show and click are reported. */
    @Test
    public void interstitialLoadsCachesAndReports() throws Exception {
        // The ad image is cached under external storage, which has to be mounted for the write to
        // happen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.answer("/ad", "<ad id=\"7\" pic=\"ad7.png\" picurl=\"" + server.url("/ad7.png")
                + "\" jump=\"com.android.vending|market://details?id=com.example.game\" package=\"com.example.game\""
                + " orientation=\"landscape\" track=\"" + server.url("/track") + "\"/>");
        server.image("/ad7.png");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The expected store intent is built from the link after the bar in the ad's jump
        // attribute.
        Intent store = SdkServer.store(activity, "market://details?id=com.example.game");

        BratelioInterstitialAd ad = new BratelioInterstitialAd(activity);
        List<String> events = listen(ad);
        ad.load();
        waitFor(() -> events.contains("onAdLoaded"));
        assertTrue(ad.isLoaded());
        assertEquals("landscape", ad.getScreenOrientation());
        assertNotNull(ad.getCoverBitmap());
        // The cache file takes its name from the ad's pic attribute and must hold the downloaded
        // bytes.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "com.zenlavex/interstitial/ad7.png").length() > 0);
        // A successful load is also reported to /report under initinterstitialad, with code 200.
        assertEquals("200", server.event("/report", "initinterstitialad").get("code"));

        ad.openAd();
        assertEquals("7", server.event("/track", "showinterstitial").get("id"));
        ad.clickAd();
        // The click must start the store link taken from the ad's jump attribute.
        assertEquals(store.getData(), shadowOf(activity).getNextStartedActivity().getData());
        assertEquals("7", server.event("/track", "clickinterstitial").get("id"));
        ad.closeAd();
        // closeAd's callback may arrive after the call returns, so the test waits for the fourth
        // event before checking the order.
        waitFor(() -> events.size() == 4);
        assertEquals(List.of("onAdLoaded", "onAdOpened", "onAdClicked", "onAdClosed"), events);
    }

    /** No ad in the answer, or an ad for an app already installed, fails the load. */
    @Test
    public void interstitialFailsWithoutAdOrForInstalledApp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The first answer carries no ad. The second names the package of the app under test,
        // which counts as already installed, so loading must fail even though the ad itself
        // parses.
        for (String answer : new String[]{"<none/>", "<ad id=\"8\" pic=\"ad8.png\" package=\"com.zenlavex\"/>"}) {
            server.answer("/ad", answer);
            BratelioInterstitialAd ad = new BratelioInterstitialAd(activity);
            List<String> events = listen(ad);
            ad.load();
            waitFor(() -> events.contains("onAdFailedToLoad"));
            assertFalse(ad.isLoaded());
        }
    }

    /** The rate rules: a link and a numeric percent are needed, shown once a run, never after a rate click. */
    @Test
    public void rateRules() throws Exception {
        BrateLioClass.RateItem rate = new BrateLioClass().new RateItem();
        RateManager manager = RateManager.getInstance();
        // No settings yet, so there is no link and no percent.
        assertFalse(rate.isTimeToShow(app));
        // A percent that is not a number must never allow the prompt.
        manager.setSettings(STORE, server.url("/rate"), "often");
        assertFalse(rate.isTimeToShow(app));
        // A negative percent is refused as well.
        manager.setSettings(STORE, server.url("/rate"), "-1");
        assertFalse(rate.isTimeToShow(app));
        // At 100 the prompt is due, and asking marks it shown for this run.
        manager.setSettings(STORE, server.url("/rate"), "100");
        assertTrue(rate.isTimeToShow(app));
        // The positive answer above was also reported to the rate tracking link under showrate.
        server.event("/rate", "showrate");
        // The prompt was shown once already this run, so it is not due again.
        assertFalse(rate.isTimeToShow(app));

        manager.shown = false;
        // With this link the click is not recorded as a rate click; with STORE below it is.
        manager.setSettings("market://details?id=com.zenlavex", server.url("/rate"), "100");
        rate.clickRateButton(app, "5");
        assertFalse(rate.hasClickRate(app));
        manager.setSettings(STORE, server.url("/rate"), "100");
        rate.clickRateButton(app, "5");
        assertTrue(rate.hasClickRate(app));
        // The star count given to clickRateButton travels as the stars parameter.
        assertEquals("5", server.event("/rate", "clickrate").get("stars"));
        // After a recorded rate click the prompt is not due, even with the percent at 100.
        assertFalse(rate.isTimeToShow(app));
    }

    /** The names of the listener calls the ad makes, in order. */
    static List<String> listen(BratelioInterstitialAd ad) {
        List<String> events = new ArrayList<>();
        // The dynamic proxy records the name of whatever listener method the ad calls, so the
        // tests can assert on the order without implementing each callback.
        ad.setListener((BratelioInterstitialAd.AdListener) Proxy.newProxyInstance(BrateLioTest.class.getClassLoader(),
                new Class<?>[]{BratelioInterstitialAd.AdListener.class}, (proxy, method, args) -> events.add(method.getName())));
        return events;
    }
}
