package screens;

import app.storage.StorageRegistry;
import backend.BackendServer;
import com.daltador.report.newui.HomeActivity;
import com.daltador.report.utils.DialogManager;
import com.google.gson.JsonObject;
import com.luck.picture.lib.utils.DoubleUtils;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.PriorityQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import oss.OssConfig;

/** The backend stand-in (the app pointed at it) with one user signed in: the app's "driving" store holds the token. */
public final class SignedIn implements AutoCloseable {
    public static final String PHONE = "13800000000";
    private static final OkHttpClient HTTP = new OkHttpClient();
    public final BackendServer server;
    private final String token;

    public SignedIn() throws Exception {
        server = new BackendServer(0, 0);
        RetrofitUrlManager.getInstance().setGlobalDomain(server.apiUrl());
        OssConfig.endpoint = server.oss.endpoint();
        // Statics outlive earlier tests: the app's one dialog queue (their dialogs never dismissed), and the
        // photo picker's double-tap guard (a time from their clocks).
        DialogManager queue = DialogManager.Companion.getInstance();
        ((AtomicBoolean) field(queue, "isProcessing")).set(false);
        ((PriorityQueue<?>) field(queue, "taskQueue")).clear();
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, Long.MIN_VALUE / 2);
        post("user/sendCode", "{\"loginName\":\"" + PHONE + "\"}");
        token = post("user/login", "{\"loginType\":0,\"loginName\":\"" + PHONE + "\",\"code\":\"" + server.loginCode(PHONE) + "\"}")
                .getAsJsonObject("data").get("accessToken").getAsString();
        StorageRegistry.INSTANCE.getStorage("driving").putString("token", token);
    }

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** A call to the stand-in as this user, answering its JSON ({code, msg, data}). */
    public JsonObject post(String path, String json) throws IOException {
        Request.Builder b = new Request.Builder().url(server.apiUrl() + path)
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json));
        if (token != null) b.header("Authorization", "Bearer " + token);
        try (okhttp3.Response r = HTTP.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** The user's info on the server (user/info data). */
    public JsonObject info() throws IOException {
        return post("user/info", "{}").getAsJsonObject("data");
    }

    /** The home screen as login leaves it. */
    public static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs the main looper (moving its clock, for animations and delays) until [done] holds: the app's requests
     * answer on other threads. Fails after about 10 s.
     */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
