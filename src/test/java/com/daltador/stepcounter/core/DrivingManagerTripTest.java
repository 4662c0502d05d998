package com.daltador.stepcounter.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.location.LocationManager;
import app.storage.StorageRegistry;
import com.daltador.stepcounter.core.manager.MainManager;
import com.daltador.stepcounter.db.bean.Journey;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A drive scripted as location fixes. This host has no motion sensors, so the engine watches
 * by location (20 s low-power fixes); moving 200 m asks for 1 s fixes, nine fast GNSS fixes start the
 * journey, its points go to the ObjectBox Journey row, and the timer's low-speed rule ends it; the end
 * uploads the track file to OSS and submits the journey to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class DrivingManagerTripTest {

    @Test
    public void aDriveIsDetectedRecordedEndedAndUploaded() throws Exception {
        try (EngineHost host = new EngineHost("13900000001").start()) {
            // The timer's "no speed" window (driving.enddriving_no_speen_time, 1800 one-second samples)
            // shortened so the drive can end after a few slow fixes.
            StorageRegistry.instance.getStorage("driving").putInt("enddriving_no_speen_time", 5);
            assertEquals(20L, MainManager.minIntervalMs);

            double lat = 31.2;
            // Low-power watching: a network fix every 20 s until the car has moved 200 m.
            while (MainManager.minIntervalMs != 1L) {
                host.fix(LocationManager.NETWORK_PROVIDER, lat += 0.001, 121.4, 15f);
                EngineHost.idle(19_000);
                assertTrue("no start request after moving " + (lat - 31.2) + "°", lat < 31.21);
            }
            // 1 s GNSS fixes at 54 km/h: nine start the journey, then its points are recorded.
            for (int i = 0; i < 45; i++) host.fix(LocationManager.GPS_PROVIDER, lat += 0.0002, 121.4, 15f);
            assertTrue("recording", MainManager.isDriving);
            String name = StorageRegistry.instance.getStorage("driving").getString("journey_way_name", "");
            EngineHost.await("30 points saved", () -> host.journeyRows().get(0).getTrip().size() >= 30);
            Journey row = host.journeyRows().get(0);
            assertEquals(name, row.getFileName());
            assertEquals(host.userId, (int) row.getUserId());
            assertEquals("", row.getEndTime());

            // Stopped: the timer's low-speed rule ends the journey ("5") and uploads it.
            for (int i = 0; i < 6; i++) host.fix(LocationManager.GPS_PROVIDER, lat, 121.4, 0f);
            Thread.sleep(900); // the end checks run at most every 800 ms of wall time
            EngineHost.await("the journey on the server", () -> !host.serverJourneys().isEmpty());
            assertFalse("still recording", MainManager.isDriving);

            JsonObject journey = host.serverJourneys().get(0).getAsJsonObject();
            assertTrue(journey.get("wayUrl").getAsString().endsWith("/auto/" + host.userId + "/" + name + ".txt"));
            assertTrue(host.server.oss.objects.keySet().stream().anyMatch(k -> k.endsWith("/auto/" + host.userId + "/" + name + ".txt")));
            assertEquals(0, journey.get("startType").getAsInt());
            assertTrue(journey.get("distance").getAsDouble() > 500.0);
            JsonArray track = host.track(journey);
            assertTrue(track.size() >= 30);
            assertEquals(54.0, track.get(0).getAsJsonObject().get("speed").getAsDouble(), 0.01);
            assertEquals(lat, track.get(track.size() - 1).getAsJsonObject().get("x").getAsDouble(), 1e-6);
            assertEquals(0.0, track.get(track.size() - 1).getAsJsonObject().get("speed").getAsDouble(), 0.01);
            // The drive starts at its first fix and ends at its last.
            assertNotEquals(journey.get("startingLocation").getAsString(), journey.get("endLocation").getAsString());
            // Uploaded journeys leave the local store.
            EngineHost.await("the local row removed", () -> host.journeyRows().isEmpty());

            // A second drive: the engine watches by location again, and its first fix alone starts nothing.
            double secondStart = lat;
            host.fix(LocationManager.NETWORK_PROVIDER, lat += 0.001, 121.4, 15f);
            assertFalse("started on the last drive's fixes", MainManager.isDriving);
            while (MainManager.minIntervalMs != 1L) {
                EngineHost.idle(19_000);
                host.fix(LocationManager.NETWORK_PROVIDER, lat += 0.001, 121.4, 15f);
                assertTrue("no second start request", lat < secondStart + 0.01);
            }
            for (int i = 0; i < 20; i++) host.fix(LocationManager.GPS_PROVIDER, lat += 0.0002, 121.4, 15f);
            assertTrue("recording again", MainManager.isDriving);
            for (int i = 0; i < 6; i++) host.fix(LocationManager.GPS_PROVIDER, lat, 121.4, 0f);
            Thread.sleep(900);
            EngineHost.await("the second journey on the server", () -> host.serverJourneys().size() == 2);
            // It holds only its own points.
            JsonObject next = null;
            for (JsonElement j : host.serverJourneys()) if (!j.getAsJsonObject().get("wayUrl").equals(journey.get("wayUrl"))) next = j.getAsJsonObject();
            JsonArray second = host.track(next);
            assertTrue(second.get(0).getAsJsonObject().get("x").getAsDouble() > secondStart);
        }
    }
}
