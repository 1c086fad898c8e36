/*
 * Three inner item types let an app act on server-driven content: an update message, a gift entry
 * and a rate prompt. Each click handler parses a "packages|url" string and picks the first listed
 * package that has a launch intent. It then builds an ACTION_VIEW intent pinned to that package,
 * reports a click event, and starts the intent only if some activity resolves it. Shared state
 * lives in the DrataLin, UpdateMessageManager and RateManager singletons, so the items mostly act
 * as handles. The inner classes are not static, so creating one needs an enclosing BrateLioClass
 * instance.
 */
package com.bratelio.android.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import app.dratalin.DrataLin;
import app.dratalin.DeviceIdentity;
import app.dratalin.RateManager;
import app.dratalin.EventReporter;
import app.dratalin.UpdateMessageManager;

public class BrateLioClass {
public class UpdatemessageItem {
	
	public UpdatemessageItem() {
		super();
		this.title = "";
		this.desc = "";
		this.updateType = "no";
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getUpdateType() {
		return updateType;
	}
	public void setUpdateType(String updateType) {
		// An empty type falls back to "no", the same default the constructor sets; a null argument
		// throws NullPointerException from equals.
		this.updateType = updateType.equals("") ? "no" : updateType;
	}
	public void showUpdateMessage(Context context)
	{
		UpdateMessageManager.getInstance().showUpdate(context);
	}
	public void clickUpdateButton(Context context)
	{
		UpdateMessageManager manager = UpdateMessageManager.getInstance();
		// Nothing happens when the manager has no URL; a string that does not split into exactly
		// two parts on "|" (for example "a|b|c" gives three) is also dropped before any event is
		// reported.
		if(!manager.url.equals(""))
		{
			String[] parts = manager.url.split("\\|");
			if (parts.length != 2) {
				return;
			}
			String url = parts[1];
			String pkg = "";
			String packages[] = parts[0].split(",");
			for(int i = 0;i < packages.length;++i)
			{
				
				// A package counts only if it has a launcher intent; if none matches, pkg stays
				// empty and the intent is left unpinned, so any handler may open the URL.
				if(context.getPackageManager().getLaunchIntentForPackage(packages[i]) != null)
				{
					pkg = packages[i];
					break;
				}
			}
			
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			if(!pkg.equals(""))
				intent.setPackage(pkg);
			
			// The click event is reported before the resolve check, so it is sent even when no
			// activity can handle the intent.
			EventReporter reporter = new EventReporter();
			reporter.params.put("type", "clickupdatemsg");
			reporter.report(context, manager.trackUrl);
			// Starting only when at least one activity resolves the intent avoids
			// ActivityNotFoundException.
			if(context.getPackageManager().queryIntentActivities(intent, 0).size() > 0)
			{
				context.startActivity(intent);
			}
		}
	}
	public String title;
	public String desc;
	public String updateType;
}
public class GiftItem {

	public GiftItem() {
		super();
		this.id = "";
		this.type = "";
		this.picUrl = "";
		this.url = "";
		this.packageName = "";
		this.marketPackage = "";
		this.picName = "";
		this.version = "";
		this.name = "";
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public String getUrl() {
		return url;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getMarketPackage() {
		return marketPackage;
	}

	public String getPicName() {
		return picName;
	}

	public void setPicName(String picName) {
		this.picName = picName;
	}
	public String getVersion() {
		return version;
	}
	public void setAppVersion(String version) {
		this.version = version;
	}
	/**
	 * Sets url and marketPackage from a "packages|url" string; empty or malformed input leaves
	 * both unchanged. For "p1,p2|u" with only p2 installed, url becomes u and marketPackage
	 * becomes p2.
	 */
	public void setJumpInfo(Context context,String jumpInfo)
	{
		if(!jumpInfo.equals(""))
		{
			String[] parts = jumpInfo.split("\\|");
			if (parts.length == 2) {
				url = parts[1];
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
				marketPackage = pkg;
			}
		}
	}
	public void click(Context context)
	{
		if(this.url.equals(""))
			return;
			
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		if(!marketPackage.equals(""))
			intent.setPackage(marketPackage);
		
		DrataLin cache = DrataLin.getInstance();
		// Only the first click on an entry is counted: it sets the flag, decrements the shared
		// status counter, persists click ids and reports. Later clicks only open the URL.
		if (!cache.isEntryClicked(this.id)) {
			cache.setEntryFlag(this.id, true);
			cache.setStatus(cache.status - 1);
			cache.saveClickIds(context);

			EventReporter reporter = new EventReporter();
			reporter.params.put("type", "clickgift");
			reporter.params.put("id", this.id);
			reporter.report(context, cache.placement);
		}
		if(context.getPackageManager().queryIntentActivities(intent, 0).size() > 0)
		{
			context.startActivity(intent);
		}
	}
	public void showGift(Context context)
	{
		DrataLin.getInstance().reportShow(context);
	}
	public boolean isClick() {
		return DrataLin.getInstance().isEntryClicked(this.id);
	}
	public Bitmap getIconBitmap()
	{
		return DrataLin.getInstance().getBitmap(this.picName);
	}
	public String getName()
	{
		return this.name;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	public String id;
	public String type;
	public String picUrl;
	public String url;
	public String packageName;
	public String marketPackage;
	public String picName;
	public String version;
	public String name;
}
public class RateItem {

	public RateItem() {
		super();
	}
	/**
	 * stars is sent unchanged with the click event, and the "rate_click" flag is saved after the
	 * launch attempt whether or not an activity was started.
	 */
	public void clickRateButton(Context context,String stars)
	{
		RateManager manager = RateManager.getInstance();
		if(!TextUtils.isEmpty(manager.url))
		{
			String[] parts = manager.url.split("\\|");
			if (parts.length != 2) {
				return;
			}
			String url = parts[1];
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
			
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			if(!pkg.equals(""))
				intent.setPackage(pkg);
			
			EventReporter reporter = new EventReporter();
			reporter.params.put("type", "clickrate");
			reporter.params.put("stars", stars);
			reporter.report(context, manager.trackUrl);
			if(context.getPackageManager().queryIntentActivities(intent, 0).size() > 0)
			{
				context.startActivity(intent);
			}
			DeviceIdentity.saveFlag(context, "rate_click", "yes");
		}
	}
	public boolean hasClickRate(Context context)
	{
		return RateManager.getInstance().hasClicked(context);
	}
	public boolean hasRate()
	{
		return !TextUtils.isEmpty(RateManager.getInstance().url);
	}
	/**
	 * Passes with probability percent/100: roll is 0..99, so percent 30 passes for rolls 0..29,
	 * percent 0 never passes and 100 always does. After a pass, manager.shown blocks further true
	 * results and markShown records the showing.
	 */
	public boolean isTimeToShow(Context context)
	{
		boolean ret = false;
		RateManager manager = RateManager.getInstance();
		if(manager.isAvailable() && !manager.hasClicked(context) && !manager.shown)
		{
			int roll,percent;
			roll = (int)(Math.random() * 100);
			// percent must be a decimal integer string; anything else throws
			// NumberFormatException.
			percent = Integer.parseInt(manager.percent);
			if(roll < percent)
			{
				manager.shown = true;
				ret = true;
			}
		}
		if(ret)
		{
			manager.markShown(context);
			return true;
		}
		return false;
	}
}
public BrateLioClass() {
	super();
}
}
