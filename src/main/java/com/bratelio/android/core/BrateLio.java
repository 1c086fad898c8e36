/*
 * Static facade that forwards to singletons: init starts the SDK initializer, loadGiftAd passes
 * the gift listener to DrataLin, and the update listener is stored on UpdateMessageManager for
 * later use.
 */
package com.bratelio.android.core;

import android.content.Context;

import app.dratalin.PreferenceHelper;
import app.dratalin.DrataLin;
import app.dratalin.SdkInitializer;
import app.dratalin.DeviceIdentity;
import app.dratalin.UpdateMessageManager;

public class BrateLio {
	public static void init(Context context)
	{
		SdkInitializer.getInstance().init(context);
	}
	public static String getUID() {
		return DeviceIdentity.getUid();
	}
	public static void loadGiftAd(Context context,BrateLioListener.GiftAdListener listener)
	{
		DrataLin.getInstance().init(context, listener);
	}
	public static String getConfig(Context context,String key,String defaultValue)
	{
		String value = PreferenceHelper.getPreferences(context).getString(key, defaultValue);
		// A key stored as an empty string also yields defaultValue, the same as an absent key.
		return value.equals("") ? defaultValue : value;
	}
	public static void setUpdateMessageListener(BrateLioListener.UpdateMessageListener listener)
	{
		UpdateMessageManager.getInstance().listener = listener;
	}
}
