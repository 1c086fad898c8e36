/*
 * Holds the data for one interstitial ad, filled by string setters, with a status code that
 * setStatus passes to an optional StatusListener on every change, including a repeat of the same
 * value.
 */
package com.bratelio.android.core;

import android.content.Context;

public class InterstitialAdItem {
	public interface StatusListener
	{
		public void onChange(int status);
	}
	public InterstitialAdItem() {
		super();
		this.id = "";
		this.picUrl = "";
		this.clickUrl = "";
		this.marketPackage = "";
		this.packageName = "";
		this.picName = "";
		this.orientation = "portrait";
		this.status = BratelioInterstitialAd.INTERSTITIAL_LOADING;
		this.trackUrl = "";
		this.startTime = 0;
		this.endTime = 0;
		this.statusListener = null;
	}
	/**
	 * Any code is accepted, and there is no check on the order of states.
	 */
	public void setStatus(int status)
	{
		this.status = status;
		if(statusListener != null)
		{
			statusListener.onChange(this.status);
		}
	}
	// Expects "pkg1,pkg2|url"; keeps the url and the first of the packages that is installed.
	public void setJumpInfo(Context context,String jumpInfo)
	{
		if(!jumpInfo.equals(""))
		{
			String[] parts = jumpInfo.split("\\|");
			if (parts.length == 2) {
				clickUrl = parts[1];
				String pkg = "";
				String packages[] = parts[0].split(",");
				for(int i = 0;i < packages.length;++i)
				{
					
					if(context.getPackageManager().getLaunchIntentForPackage(packages[i]) != null)
					{
						pkg = packages[i];
						break;
					}
				}
				// If no listed package has a launch intent, packageName becomes empty and the
				// click intent is left unpinned.
				packageName = pkg;
			}
		}
	}
	public String id;
	public String picUrl;
	public String clickUrl;
	public String marketPackage;
	public String packageName;
	public String picName;
	public String orientation;
	public int status;
	public String trackUrl;
	public long startTime;
	public long endTime;
	public StatusListener statusListener;
	public void ignore(String nothing)
	{}
	public void setStartTime(String startTime)
	{
		// Parses base-10 text; non-numeric input throws NumberFormatException and leaves the field
		// unchanged.
		this.startTime = Long.parseLong(startTime, 10);
	}
	
	public void setEndTime(String endTime)
	{
		this.endTime = Long.parseLong(endTime, 10);
	}
	
}
