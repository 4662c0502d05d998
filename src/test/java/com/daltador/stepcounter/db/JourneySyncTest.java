/*
 * Puts a finished journey with 60 track rows straight into the ObjectBox Journey box, then sends a
 * connectivity-change broadcast. The test waits until the server lists the journey and the box is
 * empty. It then checks the uploaded start time, that the user id has been placed into the wayUrl
 * path, and that all 60 track points arrived with the last latitude intact.
 */
package com.daltador.stepcounter.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import com.daltador.stepcounter.core.EngineHost;
import com.daltador.stepcounter.db.bean.Journey;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A finished journey left in the ObjectBox Journey box (its upload failed while offline) is
 * uploaded by DBJourneyHelper.syncData once the network changes, and its row removed.
 */
@RunWith(RobolectricTestRunner.class)
public class JourneySyncTest {

    /** A track row as the recorder writes it (endpoint_v1: lat|lng|time|km/h|...|accuracy|fix time|type|error|mock|bearing). */
    static String row(double lat, double lng, long time) {
        // Same 26-field layout as the track-rule rows, but with speed 36.0 and field 16 set to
        // force.
        return lat + "|" + lng + "|" + time + "|36.0|0.0|0.0|gnsgood|level1|12|true|Hight_Accuracy|robolectric|journey|1149|airfalse"
                + "|force|5|0.0|-1|endpoint_v1|5.0|" + time + "|1|0|false|true";
    }

    @Test
    public void aFinishedJourneyLeftInTheBoxIsUploadedOnNetworkChange() throws Exception {
        try (EngineHost host = new EngineHost("13900000004").start()) {
            // Computed in the system time zone, so the row times match the journey's local
            // start-time string.
            long t0 = LocalDateTime.of(2026, 1, 5, 8, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            List<String> trip = new ArrayList<>();
            for (int i = 0; i < 60; i++) trip.add(row(30.0 + i * 0.0001, 120.0, t0 + i * 1000L));
            Journey journey = new Journey();
            journey.setFileName("2026-01-05-08-00-00-000");
            journey.setUserId(host.userId);
            journey.setStartTime("2026-01-05 08:00:00");
            journey.setEndTime("2026-01-05 08:01:00");
            journey.setWayUrl("https://bucket.example/2026/auto/2026-01-05-08-00-00-000.txt");
            journey.setTrip(trip);
            BoxStoreHolder.boxStore.boxFor(Journey.class).put(journey);

            // Only this broadcast starts the sync; idle then lets the queued work run before the
            // waits.
            host.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            EngineHost.idle(2000);
            EngineHost.await("the journey on the server", () -> !host.serverJourneys().isEmpty());
            // Awaited after the server copy, because the row is expected to go only once the
            // upload has landed.
            EngineHost.await("the row removed", () -> host.journeyRows().isEmpty());

            JsonObject uploaded = host.serverJourneys().get(0).getAsJsonObject();
            assertEquals("2026-01-05 08:00:00", uploaded.get("startTime").getAsString());
            assertTrue(uploaded.get("wayUrl").getAsString().endsWith("/2026/auto/" + host.userId + "/2026-01-05-08-00-00-000.txt"));
            JsonArray track = host.track(uploaded);
            assertEquals(60, track.size());
            assertEquals(30.0059, track.get(59).getAsJsonObject().get("x").getAsDouble(), 1e-6);
        }
    }
}
