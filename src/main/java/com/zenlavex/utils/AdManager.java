/*
 * Keeps one shared AdManager that shows a single interstitial ad and loads native ads. init stores
 * the activity and unit ids, clears the interval clock and native cache, and starts an
 * interstitial load. showAd stores the caller's activity and listener, then showInterstitial
 * either shows a loaded ad or reports CODE_AD_NOT_SHOWED, depending on a config switch and the
 * seconds since the last close; onAdClosed stamps that time and reports CODE_AD_CLOSED. Native ads
 * go through getAdmobNativeAd: per-tag results sit in the static nativeAdCache, and the exit ad
 * sits in exitNativeAd. loadExitNativeAd uses the stored activity, so init or showAd must run
 * before it.
 */
package com.zenlavex.utils;

import android.app.Activity;
import android.content.Context;

import app.ads.InterstitialAdListener;
import app.ads.AdListenerWrapper;
import app.ads.NativeAdLoadedForwarder;
import app.ads.ExitNativeAdListener;
import app.ads.NativeAdCacheListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.bratelio.android.core.BrateLio;

import java.util.HashMap;

/**
 * 调用AdManager.init()初始化广告
 * 调用AdManager.showAd在需要的时候显示广告
 */
public class AdManager {
    /**
     * Codes passed to AdShowListener.showFinish: CLOSED comes from onAdClosed, NOT_SHOWED from
     * every path where showInterstitial shows nothing.
     */
    public static final int CODE_AD_CLOSED = 10000;
    public static final int CODE_AD_NOT_SHOWED = 10001;

    /**
     * getExitNativeADType returns UNIFIED when exitNativeAd is set and NONE otherwise.
     */
    public static final int EXIT_NATIVE_AD_NONE = 0;
    public static final int EXIT_NATIVE_AD_UNIFIED = 1;
    public static final int EXIT_NATIVE_AD_FACEBOOK = 2;


    public static AdManager instance = null;
    /**
     * Counts calls to interstitialAd.show(), not closes, and init sets it back to 0.
     */
    public static int showCount = 0;
    public InterstitialAd interstitialAd = null;
    public String defaultAdUnitId; //主要广告ID
    public String secondaryAdUnitId; //次要广告ID

    public Activity activity;
    public AdShowListener adShowListener = null;

    public static UnifiedNativeAd setExitNativeAd(AdManager mgr, UnifiedNativeAd nativeAd) {
        mgr.exitNativeAd = nativeAd;
        return mgr.exitNativeAd;
    }

    public static InterstitialAd setInterstitialAd(AdManager mgr, InterstitialAd ad) {
        mgr.interstitialAd = ad;
        return mgr.interstitialAd;
    }

    public UnifiedNativeAd exitNativeAd;


    /**
     * Time of the last close, in whole seconds. At 0, now - 0 exceeds any normal interval, so the
     * next check lets an ad through.
     */
    public long lastAdTime = 0; //广告间隔控制相关变量
    /**
     * Kept as text because getConfig receives it as a default and its result goes to
     * Integer.parseInt. A non-numeric value throws NumberFormatException in showInterstitial.
     */
    public String adInterval = "60";

    public AdManager() {
    }

    /**
     * Recomputed on every showInterstitial call, so it reflects only the latest check.
     */
    public boolean adReady = false;


    /**
     * For example, setAdInterval(30) stores "30".
     */
    public final void setAdInterval(int interval) {
        this.adInterval = interval + "";
    }

    //载入插页广告
    public final void loadInterstitialAd() {
        // Each load builds a new ad tied to the current activity, replacing any earlier ad object
        // and its listener.
        this.interstitialAd = null;

        this.interstitialAd = new InterstitialAd(activity);
        // The unit id is whatever getConfig returns for "admobid", with defaultAdUnitId as its
        // third argument.
        interstitialAd.setAdUnitId(BrateLio.getConfig(activity, "admobid", defaultAdUnitId));
        interstitialAd.setAdListener(new InterstitialAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    //显示广告
    public final void showInterstitial() {
        // Cleared first so that a ready flag from an earlier call cannot lead to showing an ad
        // that is not loaded.
        adReady = false;

        if (defaultAdUnitId != null) {

            // An ad that exists but has not finished loading is left alone, and no new load starts
            // here.
            if (interstitialAd != null) {

                //interstitialAd ，广告被装在好的
                if (interstitialAd.isLoaded() && BrateLio.getConfig(activity, "admob", "on").equals("on")) {
                    adReady = true;
                }

            } else {
                // This call only starts the load; it can still show nothing, so the loaded ad
                // serves a later call.
                loadInterstitialAd();
            }
        }
        long now = System.currentTimeMillis() / 1000;

        // The interval in seconds, read from config key "adinterval", with adInterval passed as
        // the default.
        int adIntervalTime = Integer.parseInt(BrateLio.getConfig(activity, "adinterval", adInterval));

        // Example: lastAdTime 1000 and interval 60. At now 1059, 59 < 60, so NOT_SHOWED is
        // reported; at 1060 the ad may show.
        if (now - lastAdTime >= adIntervalTime) { //可以显示广告


            if (adReady) {
                showCount++;
                interstitialAd.show();
            } else {
                if (adShowListener != null) {
                    adShowListener.showFinish(CODE_AD_NOT_SHOWED);
                }
            }

        } else {
            if (adShowListener != null) {
                adShowListener.showFinish(CODE_AD_NOT_SHOWED);
            }
        }
    }

    /**
     * Stamping the close time rather than the show time means the interval counts from when the
     * user dismissed the ad.
     */
    public final void onAdClosed() {
        lastAdTime = System.currentTimeMillis() / 1000;

        if (this.adShowListener != null) {
            adShowListener.showFinish(CODE_AD_CLOSED);
        }
    }

    /**
     * Synchronized so that concurrent first calls cannot create two managers.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * 初始化广告
     *
     * @param act        ,上下文
     * @param defaultAd  ,主ID
     * @param secondaryAd，第二顺位id
     */
    public static void init(Activity act, String defaultAd, String secondaryAd) {
        AdManager adManager = AdManager.getInstance();
        adManager.activity = act;
        adManager.defaultAdUnitId = defaultAd;
        adManager.secondaryAdUnitId = secondaryAd;
        // Clearing the clock lets the first showAd after init show at once, without waiting out an
        // interval.
        adManager.lastAdTime = 0;
        showCount = 0;
        // Replacing the map drops every prepared native ad and waiting listener from before.
        nativeAdCache = new HashMap<>();
        //first Time to load
        if (adManager.defaultAdUnitId != null) {
            adManager.loadInterstitialAd();
        }
    }

    /**
     * The interval is set before init, and init never touches adInterval, so the value survives.
     * This overload passes no secondary id.
     */
    public static void init(Activity act, String defaultAd, int interval) {
        AdManager.getInstance().setAdInterval(interval);
        init(act, defaultAd, null);
    }

    public static void init(Activity act, String defaultAd, String secondaryAd, int interval) {
        AdManager.getInstance().setAdInterval(interval);
        init(act, defaultAd, secondaryAd);
    }

    /**
     * 手动调用显示广告,
     *
     * @param activity
     * @param listener,广告监听回调函数
     */

    public static void showAd(Activity activity, AdShowListener listener) {
        // Both fields are overwritten on every call. Passing a null listener drops the earlier
        // one, so later results go unreported.
        AdManager adManager = AdManager.getInstance();
        adManager.activity = activity;
        adManager.adShowListener = listener;
        AdManager.getInstance().showInterstitial();
    }

    public static void showAd(Activity activity) {
        showAd(activity, null);
    }

    public static void showAd(Activity activity, boolean force) {
        if (force) {
            // Setting 0 only skips the interval wait for this attempt; the next close stamps a
            // real time again.
            AdManager.getInstance().lastAdTime = 0; //不顾广告间隔，立即显示广告
        }
        showAd(activity, null);
    }

    public static void showAd(Activity activity, boolean force, AdShowListener listener) {
        if (force) {
            AdManager.getInstance().lastAdTime = 0; //不顾广告间隔，立即显示广告
        }
        AdManager adManager = AdManager.getInstance();
        adManager.activity = activity;
        adManager.adShowListener = listener;
        AdManager.getInstance().showInterstitial();
    }

    // 广告列表
    public static HashMap<String, Object> nativeAdCache = new HashMap<>();

    /**
     * Receives the results of getAdmobNativeAd through the forwarder and wrapper built there.
     */
    public interface AdmobNativeAdLoaderListener {
        public void onUnifiedAdLoad(UnifiedNativeAd nativeAd);

        public void onAdOpened();

        public void onAdFailedToLoad(int errorCode);
    }

    public interface ExitNativeAdLoaderListener {
        public void onAdClicked();
    }

    /**
     * Writing null first replaces any earlier ad or waiting listener under the tag before the new
     * load starts.
     */
    public static void prepareAdmobNativeAd(final Context context, final String tag, String admobId) {
        nativeAdCache.put(tag, null);

        AdmobNativeAdLoaderListener listener = new NativeAdCacheListener(tag);
        getAdmobNativeAd(context, tag, admobId, listener);
    }


    // 根据tag获取广告对象
    public static UnifiedNativeAd getAdmobNativeAdWithTag(String tag) {
        // Returns an ad only if one has arrived. An absent or pending tag, or one holding a
        // listener, gives null.
        Object cached = nativeAdCache.get(tag);
        if (cached instanceof UnifiedNativeAd) {
            return (UnifiedNativeAd) cached;
        }
        return null;
    }

    public static UnifiedNativeAd getAdmobUnifiedExitNativeAd() {
        return AdManager.getInstance().exitNativeAd;
    }


    public static int getExitNativeADType() {
        if (AdManager.getInstance().exitNativeAd != null) {
            return EXIT_NATIVE_AD_UNIFIED;
        }

        return EXIT_NATIVE_AD_NONE;
    }

    /**
     * A cached ad is handed to the listener at once, on the caller's thread. An empty tag stores
     * the listener in the ad's place. A tag that already holds another listener is left unchanged,
     * and no callback happens.
     */
    public static void loadAdmobNativeAdByTag(final String tag, final AdmobNativeAdLoaderListener listener) {

        Object item = nativeAdCache.get(tag);
        if (item != null) {
            if (item instanceof UnifiedNativeAd) {
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) item;
                listener.onUnifiedAdLoad(nativeAd);
            }
        } else {
            //item is null， 没有预热广告 ，但listener将他加入预加载广告。
            nativeAdCache.put(tag, listener);
        }
    }

    public static void loadExitNativeAd(final String admobID, final String fbID,
                                        final ExitNativeAdLoaderListener listener) {
        AdManager adManager = AdManager.getInstance();

        // Cleared before loading, so getExitNativeADType reports NONE until the new ad arrives.
        adManager.exitNativeAd = null;
        AdmobNativeAdLoaderListener adLoaderListener = new ExitNativeAdListener(adManager, listener);
        AdManager.getAdmobNativeAd(adManager.activity, "Exit Native", admobID, adLoaderListener);
    }

    public static void getAdmobNativeAd(final Context context, final String tag, String admobId,
                                        final AdmobNativeAdLoaderListener listener) {
        // Default NativeAdOptions are used. Each call builds a new loader and sends one request.
        AdLoader.Builder builder = new AdLoader.Builder(context, admobId);
        builder.forUnifiedNativeAd(new NativeAdLoadedForwarder(listener));
        builder.withAdListener(new AdListenerWrapper(listener));
        NativeAdOptions options = new NativeAdOptions.Builder().build();
        builder.withNativeAdOptions(options);
        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void notifyAdClosed(AdManager instance) {
        instance.onAdClosed();
    }

    public static void loadInterstitialAdFor(AdManager instance) {
        instance.loadInterstitialAd();
    }

    /**
     * showFinish receives CODE_AD_CLOSED or CODE_AD_NOT_SHOWED.
     */
    public interface AdShowListener {
        void showFinish(int code);
    }

}
