/*
 * Starts every activity declared in the manifest under Robolectric and fails the test if any one
 * of them breaks, after collecting all failures. signIn logs a user in on a local BackendServer,
 * stores the token, runs the SDK setup and returns one drive that it creates there. extras builds
 * from that drive the Bundle each activity reads. The test builds each activity with its Bundle,
 * runs the main looper for a while, then checks its lifecycle stage, whether it is finishing and
 * whether its content view has children, against FINISHES and NO_LAYOUT.
 */
package com.daltador.report;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mmkv.MMKV;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Each activity in the manifest starts, signed in and with the extras its onCreate reads, and
 * resumes with its layout set (or finishes on purpose), without an exception.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {
    /**
     * Stripped from each manifest activity name to form the keys used by SKIP, FINISHES, NO_LAYOUT
     * and extras, so "com.daltador.report.wxapi.WXEntryActivity" becomes "wxapi.WXEntryActivity".
     * A declared name shorter than this prefix would make substring throw outside the per-activity
     * try and end the whole test.
     */
    private static final String P = "com.daltador.report.";
    /**
     * One client serves every post call in this class.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** Declared activities that are not in the build, with the reason. */
    private static final Map<String, String> SKIP = Map.of();

    /** Activities that finish on purpose once started: signed-in splashes go home, pay callbacks report and close. */
    private static final Set<String> FINISHES = Set.of("newui.activities.SplashActivity", "nav.acts.SplashActivity",
            "pay.alipay.AliPayEntryActivity", "wxapi.WXEntryActivity", "wxapi.WXPayEntryActivity");

    /** Activities that start without a layout: the detection tab's two pages and the personal centre, whose layouts are not in the tree. */
    private static final Set<String> NO_LAYOUT = Set.of("nav.ui.detection.DrivingReportActivity", "nav.ui.detection.RoutesActivity",
            "nav.acts.PersonalCenterActivity");

    /** Extras that an activity's onCreate reads, for a drive [drive] of the signed-in user on [server]. */
    private static Map<String, Bundle> extras(BackendServer server, JsonObject drive) {
        // Some activities read the drive id as a String and others read it with getAsInt, so the
        // id from the backend must be numeric or the getAsInt calls below throw. The URL points
        // the web-view activities at the local server.
        String id = drive.get("id").getAsString(), url = server.apiUrl() + "h5/page";
        PayResp wxPay = new PayResp(); // WeChat's callback intent for a cancelled payment
        wxPay.errCode = -2;
        Bundle wx = new Bundle();
        // The payment response is written first and the message fields are added on top with
        // putAll, so both sets of fields end up in the one Bundle.
        wxPay.toBundle(wx);
        String content = "weixin://sendresp?appid=appid", wechat = "com.tencent.mm";
        // The checksum is computed from the same content string, 0 and package string that are
        // stored beside it, so those three values must change together.
        wx.putAll(bundle("wx_token_key", "com.tencent.mm.openapi.token", "_mmessage_content", content,
                "_mmessage_sdkVersion", 0, "_mmessage_appPackage", wechat,
                "_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 0, wechat)));
        // Keys are activity names without P. An activity missing from this map starts with an
        // empty Intent. Both WeChat entry activities get the same Bundle.
        return Map.ofEntries(
                Map.entry("nav.acts.MapActivity", bundle("id", id, "startLocation", "Home", "endLocation", "Office")),
                Map.entry("nav.acts.QuestionDetailActivity", bundle("title", "Q", "description", "A")),
                Map.entry("nav.acts.WebViewActivity", bundle("url", url)),
                Map.entry("nav.ui.drives.DrivesDetailActivity", bundle("record", drive.toString(), "count", 1)),
                Map.entry("newui.activities.DrivesDetailActivity", bundle("id", drive.get("id").getAsInt())),
                Map.entry("newui.activities.FullWebViewActivity", bundle("url", url)),
                Map.entry("newui.activities.JourneyShareActivity", bundle("id", id, "startingPoint", "Home",
                        "endPoint", "Office", "startTime", "2025-03-02 08:00:00", "duration", 30.0, "distance", 12.5)),
                Map.entry("newui.activities.MapActivity", bundle("id", drive.get("id").getAsInt())),
                Map.entry("newui.activities.MessageDetailActivity", bundle("msgInfo", "{\"id\":1,\"title\":\"T\",\"content\":\"a||b\"}")),
                Map.entry("newui.activities.QuestionDetailActivity", bundle("title", "Q", "description", "A")),
                Map.entry("newui.activities.WebViewActivity", bundle("url", url)),
                Map.entry("pay.alipay.AliPayEntryActivity", bundle("key_order_info", "order", "key_trade_id", "T1")),
                Map.entry("wxapi.WXEntryActivity", wx),
                Map.entry("wxapi.WXPayEntryActivity", wx));
    }

    /**
     * Reads the arguments as key, value pairs, so bundle("count", 1) calls putInt("count", 1). A
     * value that is not a String, Integer or Double is cast to byte[], and any other type throws
     * ClassCastException. An odd number of arguments throws ArrayIndexOutOfBoundsException on the
     * last key.
     */
    private static Bundle bundle(Object... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof String) b.putString(k, (String) v);
            else if (v instanceof Integer) b.putInt(k, (Integer) v);
            else if (v instanceof Double) b.putDouble(k, (Double) v);
            else b.putByteArray(k, (byte[]) v);
        }
        return b;
    }

    /**
     * Sends the JSON as a POST body, with a bearer header only when token is not null. The HTTP
     * status is not checked: the whole response body is parsed as a JSON object, and a body that
     * is not an object throws.
     */
    private static JsonObject post(BackendServer server, String path, String json, String token) throws Exception {
        Request.Builder b = new Request.Builder().url(server.apiUrl() + path)
                .post(RequestBody.create(MediaType.get("application/json"), json));
        if (token != null) b.header("Authorization", "Bearer " + token);
        try (Response r = HTTP.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /**
     * A user who agreed to the privacy terms (so the SDKs are set up), logged in on the backend and
     * has one drive there, which this returns.
     */
    private static JsonObject signIn(BackendServer server, String phone) throws Exception {
        // The code must be requested first so that server.loginCode returns a code for the login
        // call.
        post(server, "user/sendCode", "{\"loginName\":\"" + phone + "\"}", null);
        String token = post(server, "user/login", "{\"loginType\":0,\"loginName\":\"" + phone + "\",\"code\":\""
                + server.loginCode(phone) + "\"}", null).getAsJsonObject("data").get("accessToken").getAsString();
        MMKV.mmkvWithID("driving").putString("token", token);
        // These flags are set before initSdk runs on the next line, so the SDK setup sees the
        // privacy terms as agreed.
        MMKV.mmkvWithID("key_driving").putBoolean("is_agreePrivacy", true).putBoolean("is_protection", true);
        MileageApp.Companion.getInstance().initSdk(false);
        post(server, "journey/insert", "{\"startTime\":\"2025-03-02 08:00:00\",\"endTime\":\"2025-03-02 08:30:00\","
                + "\"distance\":12.5,\"startingPoint\":\"Home\",\"endPoint\":\"Office\",\"type\":0}", token);
        // The list covers March, which holds the drive inserted above. get(0) throws if the list
        // comes back empty.
        return post(server, "journey/list", "{\"startTime\":\"2025-03-01\",\"endTime\":\"2025-03-31\",\"page\":1,\"pageSize\":10}",
                token).getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject();
    }

    /**
     * Used only for SKIP entries, to report when a skipped class has been added to the build.
     */
    private static boolean exists(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Test
    public void everyActivityStarts() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        List<String> failures = new ArrayList<>();
        int started = 0;
        // The server stays open until every activity has been checked, because activities may call
        // it while the looper runs.
        try (BackendServer server = new BackendServer(0, 0)) {
            // Points Retrofit and OSS at the local server before sign-in and before any activity
            // starts.
            RetrofitUrlManager.getInstance().setGlobalDomain(server.apiUrl());
            oss.OssConfig.endpoint = server.oss.endpoint();
            Map<String, Bundle> extras = extras(server, signIn(server, "13800000021"));
            // Adds the external storage directory before any activity starts.
            ShadowEnvironment.addExternalDir("sdcard"); // a device's shared storage
            for (ActivityInfo info : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                String name = info.name, key = name.substring(P.length());
                // SKIP is empty, so this branch never runs. An entry would be reported and left
                // out.
                if (SKIP.containsKey(key)) {
                    System.out.println("skipped " + key + ": " + SKIP.get(key));
                    if (exists(name)) failures.add(key + ": now built, take it off the skip list");
                    continue;
                }
                // Each activity gets its own try block, so one crash is recorded and the loop goes
                // on to the next activity.
                try {
                    // A manifest entry that is not an Activity throws ClassCastException here, and
                    // the catch below records it.
                    Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
                    Intent intent = new Intent(app, cls);
                    if (extras.containsKey(key)) intent.putExtras(extras.get(key));
                    // setup() takes the activity through create, start, postCreate and resume
                    // before the checks run.
                    Activity a = Robolectric.buildActivity(cls, intent).setup().get();
                    // Each of the ten rounds moves the main looper on by 50 ms and sleeps 30 ms of
                    // real time so that HTTP threads can post their results. That gives 500 ms of
                    // looper time and at least 300 ms of wall time in all.
                    for (int i = 0; i < 10; i++) { // lets the backend's answers arrive and render
                        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                        Thread.sleep(30);
                    }
                    Stage stage = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(a);
                    ViewGroup content = a.findViewById(android.R.id.content);
                    // An activity counts as laid out if its content view has a child, or if it is
                    // in NO_LAYOUT or FINISHES.
                    boolean laidOut = NO_LAYOUT.contains(key) || FINISHES.contains(key) || content != null && content.getChildCount() > 0;
                    // Activities in FINISHES pass only if they are finishing. All others fail if
                    // they are finishing, are not RESUMED or have no layout. For example, a
                    // finishing SplashActivity passes, while a resumed WebViewActivity with an
                    // empty content view fails with "RESUMED, no layout".
                    if (FINISHES.contains(key) ? !a.isFinishing() : a.isFinishing() || stage != Stage.RESUMED || !laidOut)
                        failures.add(key + ": " + stage + (a.isFinishing() ? ", finishing" : "") + (laidOut ? "" : ", no layout"));
                    else started++;
                } catch (Throwable t) {
                    StringWriter w = new StringWriter();
                    t.printStackTrace(new PrintWriter(w));
                    // Keeps the exception lines and only the stack frames from the app's own code
                    // (not from this test), then takes at most 8 lines, each on its own indented
                    // line under the activity key.
                    failures.add(key + ": " + w.toString().lines().filter(l -> !l.contains("\tat ")
                            || l.contains("daltador") && !l.contains("ManifestActivitiesTest")).limit(8)
                            .reduce("", (x, y) -> x + "\n  " + y));
                }
            }
        }
        System.out.println(started + " activities started");
        failures.forEach(System.out::println);
        // Everything is printed before this single assertion, so one run reports every failing
        // activity.
        assertTrue(failures.size() + " activities failed", failures.isEmpty());
    }
}
