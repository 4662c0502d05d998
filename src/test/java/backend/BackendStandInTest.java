package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.nio.file.Files;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Login, a track uploaded through the OSS SDK, journey submit, its points back, and a PDF report. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackendStandInTest {
    private final OkHttpClient http = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder()).build();
    private String token;

    private JsonObject post(String path, String json) throws Exception {
        Request.Builder b = new Request.Builder().url("https://api.example/app/" + path)
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json));
        if (token != null) b.header("Authorization", "Bearer " + token);
        try (okhttp3.Response r = http.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void journeyTrackAndReport() throws Exception {
        try (BackendServer server = new BackendServer(0, 0)) {
            RetrofitUrlManager.getInstance().setGlobalDomain(server.apiUrl());
            assertEquals(508, post("user/info", "{}").get("code").getAsInt());
            post("user/sendCode", "{\"loginName\":\"13800000000\"}");
            token = post("user/login", "{\"loginType\":0,\"loginName\":\"13800000000\",\"code\":\"" + server.loginCode("13800000000") + "\"}")
                    .getAsJsonObject("data").get("accessToken").getAsString();

            File track = File.createTempFile("trip", ".txt");
            Files.writeString(track.toPath(), "31.230000|121.470000|1740902400000|36.000000|90.0|4.0|gnsgood|level1|9|true, "
                    + "31.240000|121.480000|1740902405000|40.500000|90.0|4.0|gnsgood|level1|9|true");
            OSSClient oss = new OSSClient(RuntimeEnvironment.getApplication(), server.oss.endpoint(),
                    new OSSPlainTextAKSKCredentialProvider("id", "secret"), new ClientConfiguration());
            oss.resumableUpload(new ResumableUploadRequest("example-bucket", "2025/auto/trip.txt", track.getPath()));
            assertTrue(oss.doesObjectExist("example-bucket", "2025/auto/trip.txt"));
            String wayUrl = oss.presignPublicObjectURL("example-bucket", "2025/auto/trip.txt");

            assertTrue(post("journey/submit", "{\"startTime\":\"2025-03-02 08:00:00\",\"endTime\":\"2025-03-02 08:30:00\","
                    + "\"distance\":12.5,\"wayUrl\":\"" + wayUrl + "\",\"type\":1}").get("data").getAsBoolean());
            JsonObject list = post("journey/list", "{\"startTime\":\"2025-03-01\",\"endTime\":\"2025-03-31\",\"type\":1,\"page\":1,\"pageSize\":10}");
            assertEquals(1, list.getAsJsonObject("data").get("total").getAsInt());
            JsonObject points = post("journey/travel", "{\"wayUrl\":\"" + wayUrl + "\"}").getAsJsonArray("data").get(0).getAsJsonObject();
            assertEquals(31.24, points.getAsJsonArray("records").get(1).getAsJsonObject().get("x").getAsDouble(), 1e-9);

            String pdf = post("report/create", "{\"startTime\":\"2025-03-01\",\"endTime\":\"2025-03-31\",\"type\":1}")
                    .getAsJsonObject("data").get("pdfUrl").getAsString();
            try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(pdf).build()).execute()) {
                assertTrue(r.body().string().startsWith("%PDF"));
            }
        }
    }
}
