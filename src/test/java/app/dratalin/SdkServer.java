package app.dratalin;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The SDK's servers for tests, on 127.0.0.1: answers by path (404 when none is set), records the
 * form of every request, and points the bratelio.* system properties at itself.
 */
public final class SdkServer {
    static final String[] URLS = {"config", "report", "ad", "gift"};
    /**
     * Requests are handled on the server's thread while the test thread reads these, so both
     * collections allow reading and writing at the same time.
     */
    public final Map<String, byte[]> answers = new ConcurrentHashMap<>();
    public final List<Map<String, String>> forms = new CopyOnWriteArrayList<>();
    final HttpServer server;
    final Map<String, String> before = new HashMap<>();

    /** A test class served by one SdkServer: started before its first test, emptied after each, stopped after its last. */
    public abstract static class Served {
        /** The app's store link, as the SDK's rate and update settings give it. */
        protected static final String STORE = "com.android.vending|market://details?id=com.zenlavex";
        protected static SdkServer server;

        @BeforeClass
        public static void startServer() throws Exception {
            // One server serves every test in the class. Its port stays the same and so do the
            // system properties.
            server = new SdkServer();
        }

        @After
        public void clearServer() {
            // Answers and recorded requests are cleared after each test, so no test sees
            // another's.
            server.answers.clear();
            server.forms.clear();
        }

        @AfterClass
        public static void stopServer() {
            server.stop();
        }
    }

    public SdkServer() throws IOException {
        // Port 0 lets the system pick a free port. url() reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new HashMap<>();
            form.put("path", exchange.getRequestURI().getPath());
            // The body is read as a form. An empty body gives one empty pair.
            // "type=showgift&id=12" gives type and id.
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                // Pairs with no "=" or an empty name are skipped.
                if (eq > 0) {
                    form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
                }
            }
            forms.add(form);
            // Answers are looked up by path alone, so a query string does not change the answer.
            byte[] answer = answers.get(form.get("path"));
            // -1 sends a 404 with no body. A 200 sends exactly the answer's length.
            exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
            if (answer != null) {
                exchange.getResponseBody().write(answer);
            }
            exchange.close();
        });
        server.start();
        for (String name : URLS) {
            // The old values are kept so stop() can put them back.
            before.put(name, System.getProperty("bratelio." + name + ".url"));
            System.setProperty("bratelio." + name + ".url", url("/" + name));
        }
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void answer(String path, String text) {
        answers.put(path, text.getBytes(UTF_8));
    }

    /** Serves a small PNG at this path. */
    public void image(String path) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 blank bitmap is enough for the SDK to decode and cache.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        answers.put(path, png.toByteArray());
    }

    /** Idles the main looper until the condition holds (the SDK's threads post to it); bounded. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 turns of 25 ms, about 5 s. The looper is idled on each turn so posted
        // callbacks run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the last turn.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The form of the first request to this path with this "type", waited for (bounded). */
    public Map<String, String> event(String path, String type) throws InterruptedException {
        try {
            // Replaces the plain timeout with one that lists every request that did arrive.
            waitFor(() -> find(path, type) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no " + type + " sent to " + path + " in " + forms);
        }
        return find(path, type);
    }

    Map<String, String> find(String path, String type) {
        for (Map<String, String> form : forms) {
            // A null type matches any request to the path.
            if (path.equals(form.get("path")) && (type == null || type.equals(form.get("type")))) {
                return form;
            }
        }
        return null;
    }

    /** Installs a store app that opens this link; returns the link's intent. */
    public static Intent store(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.vending";
        info.activityInfo.name = "Store";
        // Robolectric's package manager now resolves this link, so starting it records the intent
        // instead of failing.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, info);
        return intent;
    }

    public void stop() {
        server.stop(0);
        // The properties go back to what they were, or are cleared when none were set.
        before.forEach((name, url) -> {
            if (url == null) {
                System.clearProperty("bratelio." + name + ".url");
            } else {
                System.setProperty("bratelio." + name + ".url", url);
            }
        });
    }
}
