/*
 * A SAX handler that writes straight into the DrataLin singleton rather than into itself. A gifts
 * tag sets the list-wide values and empties the list, and each gift tag appends one item. Items
 * added before the latest gifts tag are therefore dropped.
 */
package app.dratalin;

import android.content.Context;

import com.bratelio.android.core.BrateLioClass;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the gift list into DrataLin:
 * {@code <gifts placement="http://host/track" region="..." baseurl="http://host/pics/" now="1000"
 * maxage="500"><gift id="12" type="app" pic="a.png" package="com.example.app" version="3"
 * name="Example" jump="pkg1,pkg2|url"/>...</gifts>}. An image's address is baseurl + pic.
 */
public class GiftXmlHandler extends DefaultHandler {
    public final Context context;

    public GiftXmlHandler(Context context) {
        this.context = context;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        DrataLin cache = DrataLin.getInstance();
        if (qName.equals("gifts")) {
            cache.placement = AdXmlHandler.value(attributes, "placement", "");
            cache.region = AdXmlHandler.value(attributes, "region", "");
            cache.baseUrl = AdXmlHandler.value(attributes, "baseurl", "");
            // now and maxage must be base-10 whole numbers; any other text throws
            // NumberFormatException out of startElement and ends the parse.
            cache.now = Long.parseLong(AdXmlHandler.value(attributes, "now", "0"), 10);
            cache.maxAge = Long.parseLong(AdXmlHandler.value(attributes, "maxage", "0"), 10);
            cache.gifts.clear();
        } else if (qName.equals("gift")) {
            // GiftItem is an inner class, so each item is built on a fresh BrateLioClass.
            BrateLioClass.GiftItem item = new BrateLioClass().new GiftItem();
            item.setId(AdXmlHandler.value(attributes, "id", ""));
            item.setType(AdXmlHandler.value(attributes, "type", ""));
            item.setPicName(AdXmlHandler.value(attributes, "pic", ""));
            item.setPicUrl(cache.baseUrl + item.getPicName());
            item.setPackageName(AdXmlHandler.value(attributes, "package", ""));
            item.setAppVersion(AdXmlHandler.value(attributes, "version", ""));
            item.setName(AdXmlHandler.value(attributes, "name", ""));
            item.setJumpInfo(context, AdXmlHandler.value(attributes, "jump", ""));
            cache.gifts.add(item);
        }
    }
}
