package ui;

import app.storage.StorageRegistry;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.robolectric.RuntimeEnvironment;

/** The backend stand-in with one signed-in user whose token the app's "driving" store holds. */
public final class SignedIn implements AutoCloseable {
    public final String loginName;
    private final BackendServer server;
    private final OkHttpClient http = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder()).build();
    private String bearer;

    public SignedIn() throws IOException {
        this("13800000000");
    }

    public SignedIn(String loginName) throws IOException {
        this.loginName = loginName;
        server = new BackendServer(0, 0);
        RetrofitUrlManager.getInstance().setGlobalDomain(server.apiUrl());
        MMKV.initialize(RuntimeEnvironment.getApplication());
        post("user/sendCode", "{\"loginName\":\"" + loginName + "\"}");
        bearer = post("user/login", "{\"loginType\":0,\"loginName\":\"" + loginName + "\",\"code\":\""
                + server.loginCode(loginName) + "\"}").getAsJsonObject("data").get("accessToken").getAsString();
        StorageRegistry.INSTANCE.getStorage("driving").putString("token", bearer);
    }

    /** A call to the stand-in as this user, answering its JSON. */
    public JsonObject post(String path, String json) throws IOException {
        Request.Builder b = new Request.Builder().url("https://api.example/app/" + path)
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json));
        if (bearer != null) b.header("Authorization", "Bearer " + bearer);
        try (okhttp3.Response r = http.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    public JsonObject post(String path) throws IOException {
        return post(path, "{}");
    }

    /** Makes the user a member for the days given. */
    public void markPaid(int days) {
        server.markPaid(loginName, days);
    }

    public void addAnnouncement(String title, String content) {
        server.addAnnouncement(loginName, title, content);
    }

    public void addInvite(String companyName, String inviterNickName) {
        server.addInvite(loginName, companyName, inviterNickName);
    }

    public void setLatestVersion(String version, String description, String apkUrl) {
        server.setLatestVersion(version, description, apkUrl);
    }

    /** The addresses the server has mailed reports to. */
    public List<String> mailedTo() {
        synchronized (server) {
            List<String> to = new ArrayList<>();
            for (JsonObject m : server.mails) to.add(m.get("to").getAsString());
            return to;
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
