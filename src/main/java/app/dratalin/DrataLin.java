/*
 * Keeps one shared cache of gift ads and their images, held in the public fields of a lazily
 * created instance. init resets the fields, reads per-gift records back from shared preferences
 * and starts a GiftLoadThread. requestGiftList posts device details and parses the XML reply into
 * gifts. It then merges each gift into entries, drops entries older than maxAge and deletes their
 * image files, then downloads missing images. Images go to files under cacheDir when external
 * storage is mounted, otherwise into the in-memory bitmapCache. Status changes and each new image
 * are sent to the UI as uiHandler messages.
 */
package app.dratalin;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;

import app.util.StringUtils;

import com.bratelio.android.core.BrateLioClass;
import com.bratelio.android.core.BrateLioListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class DrataLin {
    // 状态ID
    public final static int GIFT_CACHE_STATUS_IDLE = 0; // 空闲
    // 消息ID
    public final static int GIFT_CACHE_MSG_STATUS = 2; // 状态变更
    public final static int GIFT_CACHE_MSG_NEWDATA = 3; // 有数据可用
    // 设定
    public static String PREFS_NAME = "BrateLioDrataLin";
    // 数据
    public static DrataLin instance = null;
    // UI刷新
    public Handler uiHandler = null;
    // 广告礼包缓存目录
    public String cacheDir = "";
    // 广告礼包版位
    public String placement = "";
    // 广告礼包投放区间
    public String region = "";
    // 广告礼包图片路径
    public String baseUrl = "";
    // 广告礼包图片过期参考时间
    public long now = 0;
    // 广告礼包图片过期存活时间
    public long maxAge = 0;
    // 广告礼包
    public List<BrateLioClass.GiftItem> gifts = new ArrayList<BrateLioClass.GiftItem>();
    // 广告礼包图片
    public Hashtable bitmapCache = new Hashtable();
    // 数据包记录
    public Map<String, GiftEntry> entries = new HashMap<String, GiftEntry>();
    // 过期图片文件
    public Set<String> expiredFiles = new HashSet<String>();
    // 广告礼包监听器
    public BrateLioListener.GiftAdListener adListener = null;
    // 当前状态
    public int status = GIFT_CACHE_STATUS_IDLE;

    public DrataLin() {
        uiHandler = new GiftHandler(this);
    }

    /**
     * Synchronized on the class, so two threads calling at once still get the same instance.
     */
    public static synchronized DrataLin getInstance() {
        if (instance == null) {
            instance = new DrataLin();
        }
        return instance;
    }

    public final String getPref(Context context, String key, String defval) {
        // Both preference helpers use the same named store, so records written by putPref are the
        // ones getPref and init read back.
        SharedPreferences prefs = DeviceIdentity.getPrefs(context, PREFS_NAME);
        return prefs.getString(key, defval);
    }

    public final void putPref(Context context, String key, String value) {
        SharedPreferences prefs = DeviceIdentity.getPrefs(context, PREFS_NAME);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString(key, value);
        // commit writes to disk at once and blocks the calling thread until it is done.
        prefsEditor.commit();
    }

    // 统计礼包展示
    public void reportShow(Context context) {
        EventReporter report = new EventReporter();
        report.params.put("type", "showgift");
        report.report(context, placement);
    }

    // 更新状态并通知UI
    public final void setStatus(int status) {
        this.status = status;
        // The message carries only its what code; the receiving handler is expected to read the
        // new value from the status field.
        uiHandler.sendEmptyMessage(GIFT_CACHE_MSG_STATUS);
    }

    // 解析礼包列表
    public final boolean parseGifts(Context context, String source) {
        // An empty reply is rejected before a parser is built, so the caller skips saving and
        // merging it.
        if (source.equals("")) {
            return false;
        }
        StringReader reader = new StringReader(source);
        InputSource inputSource = new InputSource(reader);
        try {
            // GiftXmlHandler receives the SAX events; this method only reports whether parsing
            // ended without an exception.
            GiftXmlHandler handler = new GiftXmlHandler(context);
            SAXParserFactory factory = SAXParserFactory.newInstance();
            try {
                // External entities are switched off so the reply cannot pull in outside content;
                // if the parser does not support a feature, its default is kept.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch (Exception ignored) {
                // 平台不支持时保持默认设置
            }
            factory.newSAXParser().parse(inputSource, handler);
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // 获取缓存的礼包
    public Bitmap getBitmap(String picName) {
        Bitmap bitmap = null;
        // 从文件读取
        String filePath = StringUtils.join(new StringBuilder(), cacheDir, picName);
        File file = new File(filePath);
        if (file.exists()) {
            // If the file exists but cannot be decoded this returns null, and the memory map is
            // not consulted.
            bitmap = BitmapFactory.decodeFile(filePath);
        }
        else {
            // 从内存读取
            if (bitmapCache.containsKey(picName)) {
                bitmap = (Bitmap) bitmapCache.get(picName);
            }
        }
        return bitmap;
    }

    // 下载礼包图片
    public void downloadImages() {
        // 内存模式还是文件模式
        if (!cacheDir.equals("")) {
            // 创建文件夹
            File picDir = new File(cacheDir);
            if (!picDir.exists()) {
                picDir.mkdirs();
            }
            for (int index = 0; index < gifts.size(); ++index) {
                File giftPicFile = new File(cacheDir + gifts.get(index).getPicName());
                // A non-empty file counts as already downloaded, while a zero-length file is
                // fetched again.
                if (giftPicFile.exists() && giftPicFile.length() > 0) {
                    continue;
                }
                // An image that fails to load or write is skipped; the loop goes on with the next.
                try {
                    // 下载礼包图片
                    URL bitmapUrl = new URL(gifts.get(index).getPicUrl());
                    Bitmap bitmap;
                    try (InputStream bitmapStream = bitmapUrl.openStream()) {
                        bitmap = BitmapFactory.decodeStream(bitmapStream);
                    }
                    // A stream that does not decode to an image creates no file and sends no UI
                    // message.
                    if (bitmap == null) {
                        continue;
                    }
                    // 保存图片文件
                    try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(giftPicFile))) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                        bos.flush();
                    }
                    // The bitmap is released after saving because in file mode getBitmap decodes
                    // again from disk.
                    bitmap.recycle();
                    bitmap = null;
                    System.gc();
                    // 通知UI
                    uiHandler.sendEmptyMessage(GIFT_CACHE_MSG_NEWDATA);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    // A partly written file would count as cached on the next run.
                    giftPicFile.delete();
                }
            }
        }
        else {
            for (int index = 0; index < gifts.size(); ++index) {
                // In memory mode the key is picName, matching the lookup in getBitmap.
                if (bitmapCache.containsKey(gifts.get(index).getPicName())) {
                    continue;
                }
                try {
                    // 下载礼包图片
                    URL bitmapUrl = new URL(gifts.get(index).getPicUrl());
                    Bitmap bitmap;
                    try (InputStream bitmapStream = bitmapUrl.openStream()) {
                        bitmap = BitmapFactory.decodeStream(bitmapStream);
                    }
                    // 记录图片
                    if (bitmap != null) {
                        bitmapCache.put(gifts.get(index).getPicName(), bitmap);
                    }
                    // 通知UI
                    uiHandler.sendEmptyMessage(GIFT_CACHE_MSG_NEWDATA);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    // 下载礼包列表
    public final void requestGiftList(Context context) {
        try {
            HttpRequest httpRequest = new HttpRequest();
            HashMap<String, String> params = new HashMap<String, String>();
            // Device, app and locale details sent as form fields with the request.
            params.put("ch", DeviceInfo.getChannel(context));
            params.put("p", DeviceInfo.getPackageName(context));
            params.put("v", DeviceInfo.getVersion(context));
            params.put("hl", DeviceInfo.getLanguage(context));
            params.put("re", DeviceInfo.getRegion(context));
            params.put("sdk", "1.0.6");
            params.put("devid", DeviceIdentity.getDeviceId());
            params.put("osapi", String.valueOf(android.os.Build.VERSION.SDK_INT));
            java.util.TimeZone timezone = java.util.TimeZone.getDefault();
            params.put("timezone", timezone.getDisplayName(false, java.util.TimeZone.SHORT));
            httpRequest.reset();
            httpRequest.startTime = System.currentTimeMillis();
            // The endpoint can be replaced through a system property; the literal is only the
            // default.
            String responseString = httpRequest.httpPost(System.getProperty("bratelio.gift.url", "https://api.giftads.example/gift.php"), params);
            httpRequest.endTime = System.currentTimeMillis();
            // httpPost returns "" both for a non-200 status and on failure. In either case the
            // stored list and entries stay as they were, but the cleanup below still runs.
            if (!responseString.equals("")) {
                // 解析出结果
                if (parseGifts(context, responseString)) {
                    // 保存响应数据
                    putPref(context, "giftlist", responseString);
                    // 记录礼包id
                    for (int index = 0; index < gifts.size(); ++index) {
                        BrateLioClass.GiftItem item = gifts.get(index);
                        // Each entry is keyed by the gift id, so a gift that appears twice in the
                        // list is merged into one record.
                        upsertGift(item.getId(), item);
                    }
                }
            }
            // 细化清理ID
            cleanExpired(context);
            // 删除过期图片文件
            File gcRoot = new File(cacheDir);
            if (gcRoot.exists()) {
                File[] files = gcRoot.listFiles();
                for (File file : files) {
                    if (file.isFile()) {
                        // Only file names queued in expiredFiles are deleted. The set is cleared
                        // only by init, so names keep building up between calls.
                        if (expiredFiles.contains(file.getName())) {
                            file.delete();
                        }
                    }
                }
            }
            // 下载图片
            downloadImages();
            // 统计请求
            {
                EventReporter report = new EventReporter();
                report.params.put("type", "initgiftad");
                report.params.put("code", "" + httpRequest.responseCode);
                long delay = 0;
                // A backwards clock step would make the difference negative, so the reported time
                // is clamped to 0.
                if (httpRequest.endTime >= httpRequest.startTime) {
                    delay = httpRequest.endTime - httpRequest.startTime;
                }
                report.params.put("time", "" + delay);
                report.report(context);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A known id gets its time refreshed to now. A new version resets clicked to false, for
     * example a stored version "2" against an incoming "3". A changed picture name queues the old
     * file for deletion. An unknown id gets a new record.
     */
    public final void upsertGift(String adid, BrateLioClass.GiftItem item) {
        if (entries.containsKey(adid)) {
            // 更新新鲜时间
            String timestamp = now + "";
            if (entries.containsKey(adid)) {
                entries.get(adid).time = timestamp;
            }
            // 有最新礼包更新
            String newversion = item.getVersion();
            if (entries.containsKey(adid) && !newversion.equals(entries.get(adid).version)) {
                // 恢复许可
                setEntryFlag(adid, false);
                entries.get(adid).version = newversion;
            }
            // 更新图片
            String newpicname = item.getPicName();
            if (entries.containsKey(adid)) {
                String oldpicname = entries.get(adid).picName;
                if (!oldpicname.equals(newpicname)) {
                    entries.get(adid).picName = newpicname;
                    expiredFiles.add(oldpicname);
                }
            }
        }
        else {
            GiftEntry entry = new GiftEntry();
            entry.id = item.getId();
            entry.time = now + "";
            entry.version = item.getVersion();
            entry.picName = item.getPicName();
            // 添加新项目
            entries.put(adid, entry);
        }
    }

    /**
     * An unknown id is ignored rather than creating a record.
     */
    public final void setEntryFlag(String adid, boolean flag) {
        if (entries.containsKey(adid) && entries.get(adid).clicked != flag) {
            entries.get(adid).clicked = flag;
        }
    }

    class GiftEntry {
        public String id = "";
        public String time = "";
        public String version = "";
        public String picName = "";
        public boolean clicked = false;

        /**
         * Fields are joined with "_", so fields that themselves contain "_" or "|" will not split
         * back the same way in init. Example: id a1, time 1000, clicked, version 2, picName p.png
         * give "a1_1000_yes_2_p.png".
         */
        public String toRecord() {
            return id + "_" + time + "_" + ((clicked) ? "yes" : "no") + "_" + version + "_" + picName;
        }
    }

    public void cleanExpired(Context context) {
        Iterator it = entries.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            GiftEntry entry = (GiftEntry) pairs.getValue();
            // 刷新截止日期
            long expired = 0;
            // An empty time counts as 0, so that entry expires as soon as now exceeds maxAge.
            if (!entry.time.equals("")) {
                expired = Long.parseLong(entry.time, 10);
            }
            expired += maxAge;
            // Example: time 1000 and maxAge 500 give 1500; with now 1600 the entry is dropped, and
            // with now 1400 it is kept.
            if (expired < now) {
                // 添加过期文件清单
                expiredFiles.add(entry.picName);
                // 清理该条目
                it.remove();
            }
        }
        // 更新白名单
        saveClickIds(context);
    }

    public boolean isEntryClicked(String adid) {
        // An unknown id counts as not clicked.
        return (entries.containsKey(adid)) ? entries.get(adid).clicked : false;
    }

    public void saveClickIds(Context context) {
        // 混合所有条目
        String value = "";
        // Records follow HashMap order and are separated by "|". An empty map stores "", which
        // init then skips.
        for (String id : entries.keySet()) {
            if (!value.equals("")) {
                value = StringUtils.join(value, "|");
            }
            value = StringUtils.newBuilder(value).append(entries.get(id).toRecord()).toString();
        }
        // 保存结果
        putPref(context, "click_id_list", value);
    }

    public void init(Context context, BrateLioListener.GiftAdListener listener) {
        // 创建文件夹
        String status = Environment.getExternalStorageState();
        // With storage mounted, cacheDir becomes the external storage root, then appKey, then
        // "gift/", ending in a slash. Otherwise it is "", which switches every image path to
        // memory mode.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = StringUtils.join(new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/"),
                    DeviceIdentity.appKey, "/gift/");
        }
        else {
            cacheDir = "";
        }
        // 重置数据
        this.placement = "";
        this.region = "";
        this.baseUrl = "";
        this.now = 0;
        this.maxAge = 0;
        this.gifts.clear();
        // 设置监听器
        this.adListener = listener;
        // 还原包ID清单
        entries.clear();
        // 还原数据包文件清单
        expiredFiles.clear();
        // 读取白名单
        {
            String source = getPref(context, "click_id_list", "");
            if (!source.equals("")) {
                // "|" is a regex metacharacter, so it must be escaped for split.
                String[] fragments = source.split("\\|");
                for (int index = 0; index < fragments.length; ++index) {
                    String[] params = fragments[index].split("_");
                    // Records with fewer than five fields are skipped; any extra fields are
                    // ignored.
                    if (params.length < 5) {
                        continue;
                    }
                    GiftEntry entry = new GiftEntry();
                    entry.id = params[0];
                    entry.time = params[1];
                    // Any value other than "yes" leaves clicked false.
                    if (params[2].equals("yes")) {
                        entry.clicked = true;
                    }
                    entry.version = params[3];
                    entry.picName = params[4];
                    entries.put(params[0], entry);
                }
            }
        }
        // 创建线程加载广告礼包
        new GiftLoadThread(this, context).start();
    }
}
