package app.dratalin;

import android.content.Context;

import com.bratelio.android.core.BratelioInterstitialAd;
import com.bratelio.android.core.InterstitialAdItem;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the interstitial answer, one ad element (no ad element means no fill):
 * {@code <ad id="7" pic="ad7.png" picurl="http://host/ad7.png" jump="pkg1,pkg2|url"
 * package="com.example.app" orientation="portrait" track="http://host/track" start="0" end="0"/>}.
 * An ad for an app that is already installed gets the status INTERSTITIAL_INSTALLED.
 */
public class AdXmlHandler extends DefaultHandler {
    public final Context context;
    public InterstitialAdItem item = null;

    public AdXmlHandler(Context context) {
        this.context = context;
    }

    /**
     * The default is used only when the attribute is absent; an empty attribute stays "".
     */
    public static String value(Attributes attributes, String name, String defval) {
        String value = attributes.getValue(name);
        return value == null ? defval : value;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Other elements are ignored; with several ad elements each replaces item, so the last one
        // wins.
        if (!qName.equals("ad")) {
            return;
        }
        item = new InterstitialAdItem();
        item.id = value(attributes, "id", "");
        item.picName = value(attributes, "pic", "");
        item.picUrl = value(attributes, "picurl", "");
        item.setJumpInfo(context, value(attributes, "jump", ""));
        item.marketPackage = value(attributes, "package", "");
        item.orientation = value(attributes, "orientation", "portrait");
        item.trackUrl = value(attributes, "track", "");
        item.setStartTime(value(attributes, "start", "0"));
        item.setEndTime(value(attributes, "end", "0"));
        // Only a named package with a launch intent counts as installed; an installed app without
        // a launcher entry keeps its status.
        if (!item.marketPackage.equals("")
                && context.getPackageManager().getLaunchIntentForPackage(item.marketPackage) != null) {
            item.setStatus(BratelioInterstitialAd.INTERSTITIAL_INSTALLED);
        }
    }
}
