package screens;

import app.storage.StorageRegistry;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.function.BooleanSupplier;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.robolectric.shadows.ShadowLooper;

/** Shared steps of the screen tests: log a user in on the backend stand-in, call it, wait for the UI. */
final class Screens {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Screens() {}

    /** Points the app at the stand-in, logs [name] in and stores the token where the app reads it. */
    static String login(BackendServer server, String name) throws Exception {
        RetrofitUrlManager.getInstance().setGlobalDomain(server.apiUrl());
        post(server, "user/sendCode", "{\"loginName\":\"" + name + "\"}", null);
        String token = post(server, "user/login", "{\"loginType\":0,\"loginName\":\"" + name + "\",\"code\":\""
                + server.loginCode(name) + "\"}", null).getAsJsonObject("data").get("accessToken").getAsString();
        StorageRegistry.INSTANCE.getStorage("driving").putString("token", token);
        return token;
    }

    static JsonObject post(BackendServer server, String path, String json, String token) throws Exception {
        Request.Builder b = new Request.Builder().url(server.apiUrl() + path)
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json));
        if (token != null) b.header("Authorization", "Bearer " + token);
        try (okhttp3.Response r = HTTP.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** Runs the main looper until [done] holds (the app's requests answer on other threads), at most 10 s. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }
}
