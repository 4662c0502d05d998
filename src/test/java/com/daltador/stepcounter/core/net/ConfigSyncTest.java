package com.daltador.stepcounter.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.storage.StorageRegistry;
import com.daltador.stepcounter.core.EngineHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.cactus.Cactus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The recording engine's background config sync. Its timer reports the permissions to the
 * backend and fetches the AMap key once an hour; the core-motion thresholds it fetches after each
 * drive (CactusViewModel.getCoreMotion) become the driving.sensor_* detection settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigSyncTest {

    @Test
    public void timerReportsPermissionsAndFetchesTheKeyAndThresholds() throws Exception {
        try (EngineHost host = new EngineHost("13900000005")) {
            host.server.apiKey = "amap-key-from-server";
            host.server.coreMotion.addProperty("gyroscopeZ", 0.07);
            host.server.coreMotion.addProperty("time", 3000);
            host.start();
            CactusViewModel engine = Cactus.getInstance().a;

            // An hour after the engine's view model was made, the next tick syncs.
            engine.setStartTime(System.currentTimeMillis() - 3_600_000L);
            EngineHost.idle(1000);
            EngineHost.await("the permission report", () -> host.server.permission("13900000005") != null);
            JsonObject report = JsonParser.parseString(host.server.permission("13900000005")).getAsJsonObject();
            assertTrue(report.get("location").getAsBoolean());
            assertTrue(report.get("backgroundLocation").getAsBoolean());
            assertTrue(report.get("notification").getAsBoolean());
            EngineHost.await("the api key", () -> "amap-key-from-server".equals(
                    StorageRegistry.instance.getStorage("key_driving").getString("api_key", "")));

            engine.getCoreMotion();
            EngineHost.await("the thresholds", () -> StorageRegistry.instance.getStorage("driving").getInt("sensor_stable_time", 0) == 3000);
            assertEquals(0.07f, StorageRegistry.instance.getStorage("driving").getFloat("sensor_w", 0f), 1e-6f);
            assertEquals(0.08f, StorageRegistry.instance.getStorage("driving").getFloat("sensor_wxy", 0f), 1e-6f);
        }
    }
}
