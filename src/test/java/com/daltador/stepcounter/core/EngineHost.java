package com.daltador.stepcounter.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import app.storage.StorageRegistry;
import backend.BackendServer;
import com.daltador.report.MileageApp;
import com.daltador.stepcounter.core.diagnosis.RecordingDiagnostics;
import com.daltador.stepcounter.core.manager.MainManager;
import androidx.lifecycle.ViewModelStoreOwner;
import com.daltador.stepcounter.db.BoxStoreHolder;
import com.daltador.stepcounter.db.DBJourneyHelper;
import com.gyf.cactus.Cactus;
import java.lang.reflect.Field;
import kotlinx.coroutines.sync.Mutex;
import com.daltador.stepcounter.db.bean.Journey;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.cactus.service.LocalService;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import oss.OssConfig;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app as a signed-in user starts it: the backend stand-in (API and OSS) with one logged-in user,
 * location permissions granted, privacy agreed (key_driving.is_protection) and MileageApp.initSdk run,
 * which starts the keep-alive service; the service is then run from the intent the app started.
 */
public final class EngineHost implements AutoCloseable {
    public final BackendServer server;
    public final MileageApp app = MileageApp.Companion.getApp();
    public final String token;
    public final int userId;
    public LocalService service;
    private final OkHttpClient http = new OkHttpClient();

    public EngineHost(String loginName) throws Exception {
        server = new BackendServer(0, 0);
        RetrofitUrlManager.getInstance().setGlobalDomain(server.apiUrl());
        OssConfig.endpoint = server.oss.endpoint();
        post("user/sendCode", "{\"loginName\":\"" + loginName + "\"}", null);
        token = post("user/login", "{\"loginType\":0,\"loginName\":\"" + loginName + "\",\"code\":\""
                + server.loginCode(loginName) + "\"}", null).getAsJsonObject("data").get("accessToken").getAsString();
        userId = post("user/info", "{}", token).getAsJsonObject("data").get("id").getAsInt();
        StorageRegistry.instance.getStorage("driving").putString("token", token);
        StorageRegistry.instance.getStorage("driving").putInt("user_id_pro", userId);
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION");
        // As on a device, there is a primary external storage (Environment.isExternalStorageManager reads it).
        ShadowEnvironment.addExternalDir("emulated");
        freshProcess();
    }

    /** The recording engine's process-wide state as a new process has it (tests share one JVM). */
    public static void freshProcess() throws ReflectiveOperationException {
        // A new engine view model: the last test's jobs may wait on its main looper, gone now.
        Cactus cactus = Cactus.getInstance();
        Field owner = Cactus.class.getDeclaredField("viewModelStoreOwner");
        owner.setAccessible(true);
        ((ViewModelStoreOwner) owner.get(cactus)).getViewModelStore().clear();
        cactus.a = null;
        // The recording diagnostics start again in this app's files (initSdk initializes them once a process).
        Field diagnosticsContext = RecordingDiagnostics.class.getDeclaredField("appContext");
        diagnosticsContext.setAccessible(true);
        diagnosticsContext.set(RecordingDiagnostics.INSTANCE, null);
        Mutex sync = DBJourneyHelper.INSTANCE.getSyncMutex$report();
        if (sync.isLocked()) sync.unlock(null);
        MainManager.drivingManager = null;
        MainManager.lowPowerMode = false;
        MainManager.clickStarted = false;
        MainManager.minIntervalMs = 0L;
        MainManager.routePoints.clear();
        MainManager.distanceTriggerKeys.clear();
        MainManager.mStepList.clear();
        MainManager.mSensorStepList.clear();
        MainManager.lastRecordedRow = "";
        MainManager.currentSensorFile = null;
        MainManager.locationSampleTimeMs = 0L;
        MainManager.INSTANCE.resetRecordingState("test_process_start");
    }

    /** Agrees to the privacy terms (as SplashActivity's agree button) and runs the keep-alive service the app starts. */
    public EngineHost start() {
        StorageRegistry.instance.getStorage("key_driving").putBoolean("is_protection", true);
        app.initSdk(false);
        Intent started = shadowOf(app).getNextStartedService();
        if (started == null) throw new AssertionError("the keep-alive service was not started");
        service = Robolectric.buildService(LocalService.class, started).create().startCommand(0, 1).get();
        idle(1500);
        return this;
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds (uploads answer on other threads), at most 20 s. */
    public interface Check {
        boolean holds() throws Exception;
    }

    public static void await(String what, Check done) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            idle(100);
            if (done.holds()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Delivers one fix from the provider (satellites as the GPS extra), then lets a second pass. */
    public void fix(String provider, double lat, double lng, float speedMs) {
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setSpeed(speedMs);
        l.setBearing(0f);
        l.setAccuracy(LocationManager.GPS_PROVIDER.equals(provider) ? 5f : 30f);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        extras.putInt("satellites", 12);
        l.setExtras(extras);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        idle(1000);
    }

    public List<Journey> journeyRows() {
        return BoxStoreHolder.boxStore.boxFor(Journey.class).query().build().find();
    }

    /** The user's journeys on the backend. */
    public JsonArray serverJourneys() throws IOException {
        return post("journey/list", "{\"page\":1,\"pageSize\":10}", token).getAsJsonObject("data").getAsJsonArray("records");
    }

    /** The track points the backend reads from a journey's file on OSS. */
    public JsonArray track(JsonObject journey) throws IOException {
        return post("journey/travel", "{\"wayUrl\":\"" + journey.get("wayUrl").getAsString() + "\"}", token)
                .getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("records");
    }

    public JsonObject post(String path, String json, String bearer) throws IOException {
        Request.Builder b = new Request.Builder().url(server.apiUrl() + path)
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json));
        if (bearer != null) b.header("Authorization", "Bearer " + bearer);
        try (okhttp3.Response r = http.newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    @Override
    public void close() throws IOException {
        MainManager.INSTANCE.setDrivingState(false);
        server.close();
    }
}
