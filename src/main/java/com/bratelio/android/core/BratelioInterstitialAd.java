/*
 * Loads, tracks and shows one interstitial ad. requestAd posts device parameters, parses the XML
 * reply into adItem through parseAd, and then fetches the cover image with loadImage. Progress is
 * a status integer on adItem, and AdParseCallback receives every setStatus change. openAd, clickAd
 * and closeAd move that status forward and report tracking events. load or onDestroy may clear
 * adItem while work is still running, which is why nearly every step checks it for null.
 */
package com.bratelio.android.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import app.dratalin.MainHandler;
import app.dratalin.AdLoadThread;
import app.dratalin.AdParseCallback;
import app.dratalin.DeviceInfo;
import app.dratalin.HttpRequest;
import app.dratalin.ImageCache;
import app.dratalin.DeviceIdentity;
import app.dratalin.AdXmlHandler;
import app.dratalin.EventReporter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.HashMap;
import java.util.TimeZone;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class BratelioInterstitialAd {

	public interface AdListener {

		public void onAdLoaded();

		public void onAdOpened();

		public void onAdFailedToLoad(int errorCode);

		public void onAdClosed();

		public void onAdClicked();

	}

	/**
	 * Status codes kept in InterstitialAdItem.status; only READY makes isLoaded return true.
	 */
	public static final int INTERSTITIAL_LOADING = 1;
	public static final int INTERSTITIAL_READY = 2;
	public static final int INTERSTITIAL_MATCHING = 3;
	public static final int INTERSTITIAL_SHOWED = 4;
	public static final int INTERSTITIAL_INSTALLED = 5;
	public static final int INTERSTITIAL_FAILED = 6;
	public static final int INTERSTITIAL_OPENED = 7;
	public static final int INTERSTITIAL_CLICKED = 8;
	public static final int INTERSTITIAL_CLOSED = 9;

	public Context context;

	public InterstitialAdItem adItem;

	public AdListener listener;

	public BratelioInterstitialAd(Context context) {
		super();
		this.context = context;
	}

	public void closeAd() {
		if (adItem == null)
			return;

		adItem.setStatus(INTERSTITIAL_CLOSED);
	}

	/**
	 * Clearing adItem first keeps isLoaded false until a new item is parsed and its image is
	 * ready.
	 */
	public void load() {
		adItem = null;
		new AdLoadThread(this).start();
	}

	/**
	 * There are two storage paths. With a cache directory, the image is saved as a PNG file named
	 * picName under it. With an empty cacheDir, the bitmap is kept in ImageCache memory. A file or
	 * memory entry that is already present counts as ready without a download.
	 */
	public void loadImage() {
		String cacheDir = ImageCache.getInstance().cacheDir;
		if (!cacheDir.equals("")) {
			try {
				File dir = new File(cacheDir);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File file = new File(cacheDir + adItem.picName);
				// picName comes from the server reply; a name that resolves outside the cache
				// directory, such as "../x.png", fails the ad instead of writing there.
				if (!isInsideDir(dir, file)) {
					adItem.setStatus(INTERSTITIAL_FAILED);
					return;
				}
				// Any non-empty existing file counts as ready, which is why a failed write deletes
				// the file below.
				if (file.exists() && file.length() > 0) {
					if (adItem == null)
						return;

					adItem.setStatus(INTERSTITIAL_READY);
					return;
				}
				Bitmap img;
				try (InputStream in = new URL(adItem.picUrl).openStream()) {
					img = BitmapFactory.decodeStream(in);
				}
				if (img == null) {
					if (adItem != null)
						adItem.setStatus(INTERSTITIAL_FAILED);
					return;
				}
				try (BufferedOutputStream out = new BufferedOutputStream(
						new FileOutputStream(file))) {
					// PNG is lossless, so the quality argument has no effect.
					img.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.flush();
				} catch (Exception e) {
					// A partly written file would count as ready on the next load.
					file.delete();
					// Rethrowing reaches the outer catch, which marks the ad FAILED.
					throw e;
				}
				// Only the saved file is kept; the decoded bitmap is released.
				img.recycle();
				System.gc();

				if (adItem == null)
					return;

				adItem.setStatus(INTERSTITIAL_READY);
				return;
			} catch (Exception e) {
				e.printStackTrace();
				if (adItem == null)
					return;
				adItem.setStatus(INTERSTITIAL_FAILED);
				return;
			}
		}
		try {
			if (!ImageCache.getInstance().hasImage(adItem.picName)) {
				Bitmap img;
				try (InputStream in = new URL(adItem.picUrl).openStream()) {
					img = BitmapFactory.decodeStream(in);
				}
				if (img == null) {
					if (adItem != null)
						adItem.setStatus(INTERSTITIAL_FAILED);
					return;
				}
				ImageCache.getInstance().putBitmap(adItem.picName, img);
				if (adItem == null)
					return;
				adItem.setStatus(INTERSTITIAL_READY);
				return;
			}

			if (adItem == null)
				return;

			adItem.setStatus(INTERSTITIAL_READY);
			return;
		} catch (Exception e) {
			e.printStackTrace();
			if (adItem == null)
				return;
			adItem.setStatus(INTERSTITIAL_FAILED);
			return;
		}
	}

	public void onDestroy() {
		adItem = null;
	}

	/**
	 * Compares canonical paths, so ".." and symbolic links are resolved first; the trailing
	 * separator stops a sibling such as "/cache2/x" from matching the base "/cache".
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * Does nothing without an item; otherwise it marks the ad OPENED and reports a
	 * showinterstitial event.
	 */
	public void openAd() {
		if (adItem == null)
			return;

		adItem.setStatus(INTERSTITIAL_OPENED);
		openTJ(context);
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	public void clickAd() {
		if (adItem != null) {
			// With an empty clickUrl, a click does not launch anything, change the status or
			// report an event.
			if (!adItem.clickUrl.equals("")) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(adItem.clickUrl));
				if (!adItem.packageName.equals(""))
					intent.setPackage(adItem.packageName);

				if (context.getPackageManager().queryIntentActivities(intent, 0)
						.size() > 0) {
					context.startActivity(intent);
				}
				// The status becomes CLICKED and the click is reported even when no activity could
				// handle the intent.
				adItem.setStatus(INTERSTITIAL_CLICKED);
				clickTJ(context);
			}
		}
	}

	public void openTJ(Context context) {
		if (adItem == null)
			return;

		EventReporter reporter = new EventReporter();
		reporter.params.put("type", "showinterstitial");
		reporter.params.put("id", adItem.id);
		reporter.report(context, adItem.trackUrl);
	}

	public void clickTJ(Context context) {
		if (adItem == null)
			return;

		EventReporter reporter = new EventReporter();
		reporter.params.put("type", "clickinterstitial");
		reporter.params.put("id", adItem.id);
		reporter.report(context, adItem.trackUrl);
	}

	/**
	 * Defaults to portrait when no ad is held, the same as the item's own default.
	 */
	public String getScreenOrientation() {
		if (adItem == null)
			return "portrait";
		return adItem.orientation;
	}

	public boolean isLoaded() {
		return (adItem != null && adItem.status == BratelioInterstitialAd.INTERSTITIAL_READY);
	}

	public Bitmap getCoverBitmap() {
		if (adItem == null)
			return null;
		return ImageCache.getInstance().getBitmap(adItem.picName);
	}

	/**
	 * Logs only the listed statuses; OPENED, CLICKED and CLOSED return without logging, while a
	 * missing item logs "null".
	 */
	public void printstatus() {
		String desc = "null";
		if (adItem != null) {
			switch (adItem.status) {
			case INTERSTITIAL_LOADING:
				desc = "loading";
				break;
			case INTERSTITIAL_READY:
				desc = "ready";
				break;
			case INTERSTITIAL_MATCHING:
				desc = "matching";
				break;
			case INTERSTITIAL_FAILED:
				desc = "failed";
				break;
			case INTERSTITIAL_INSTALLED:
				desc = "installed";
				break;
			case INTERSTITIAL_SHOWED:
				desc = "showed";
				break;
			default:
				return;
			}
		}
		Log.i("interstitial", desc);
	}

	public Handler handler = new MainHandler(this);

	/**
	 * context must be an Activity, because the screen orientation is read through a cast; any
	 * other Context throws ClassCastException, which the catch below swallows.
	 */
	public final void requestAd(Context context) {
		try {
			HttpRequest request = new HttpRequest();
			// The bratelio.ad.url system property can override the endpoint.
			String post_url = System.getProperty("bratelio.ad.url", "https://sapi.sdkhost.example/h5.php");
			String data;
			HashMap<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("ch", DeviceInfo.getChannel(context));
			paramMap.put("p", DeviceInfo.getPlatform(context));
			paramMap.put("v", DeviceInfo.getVersion(context));
			paramMap.put("hl", DeviceInfo.getLanguage(context));
			paramMap.put("re", DeviceInfo.getRegion(context));
			paramMap.put("sdk", "1.0.6");
			paramMap.put("devid", DeviceIdentity.getUid());
			paramMap.put("osapi", String.valueOf(Build.VERSION.SDK_INT));
			paramMap.put("timezone",
					TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
			paramMap.put(
					"screen",
					((Activity) context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape"
							: "portrait");
			request.reset();
			request.startTime = System.currentTimeMillis();
			data = request.httpPost(post_url, paramMap);
			request.endTime = System.currentTimeMillis();
			boolean parsed = false;
			// A parsed item already marked INSTALLED is failed rather than shown; otherwise it is
			// cached and its image is fetched on this same thread.
			if (!data.equals("") && parseAd(context, data)) {
				parsed = true;
				if (adItem != null) {
					if (adItem.status != INTERSTITIAL_INSTALLED) {
						ImageCache.getInstance().cacheAd(context, adItem);
						loadImage();
					} else {
						adItem.setStatus(INTERSTITIAL_FAILED);
					}
				}
			}
			if (!parsed) {
				if (adItem != null) {
					adItem.setStatus(INTERSTITIAL_FAILED);
				}
			}
			// The init event is reported whether or not parsing succeeded; time is the HTTP round
			// trip in milliseconds, set to 0 if the end time is before the start.
			EventReporter reporter = new EventReporter();
			reporter.params.put("type", "initinterstitialad");
			reporter.params.put("code",
					String.valueOf(request.responseCode));
			reporter.params.put(
					"time",
					(request.endTime >= request.startTime ? (request.endTime - request.startTime)
							: 0) + "");
			reporter.report(context);
		} catch (Exception e) {
			e.printStackTrace();
			if (adItem != null) {
				adItem.setStatus(INTERSTITIAL_FAILED);
			}
		}
	}

	/**
	 * Returns true only when parsing completes; the handler's item becomes adItem and gets an
	 * AdParseCallback, so later setStatus calls reach this object.
	 */
	public final boolean parseAd(Context context, String source) {
		if (source.equals("")) {
			return false;
		}
		boolean result = false;
		InputSource inputSource = new InputSource(new StringReader(source));
		try {
			AdXmlHandler handler = new AdXmlHandler(context);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser saxParser = spf.newSAXParser();
			saxParser.parse(inputSource, handler);
			adItem = handler.item;
			adItem.statusListener = new AdParseCallback(this);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
