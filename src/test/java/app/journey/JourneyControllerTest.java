/*
 * Runs one manual recording under Robolectric. The idle notification's first action starts a
 * journey, three GPS fixes are fed in, and the recording notification's first action ends it. The
 * test then checks the driving flag, both action titles and the journey that reached the server.
 * The notification is found both times by the service id from LocalService's running config,
 * because the same notification swaps its action.
 */
package app.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.LocationManager;
import com.daltador.stepcounter.core.EngineHost;
import com.daltador.stepcounter.core.manager.MainManager;
import com.google.gson.JsonObject;
import com.gyf.cactus.service.LocalService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The keep-alive notification's "开始记录" action starts a recording by hand (through
 * JourneyNotificationActionReceiver and JourneyController) and its "结束记录" action ends it; the
 * journey reaches the backend marked as started and ended by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class JourneyControllerTest {

    @Test
    public void notificationActionsStartAndEndARecordingByHand() throws Exception {
        // try-with-resources closes the host when the test ends, whether it passes or fails.
        try (EngineHost host = new EngineHost("13900000002").start()) {
            NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
            int id = LocalService.getRunningConfig().getNotificationConfig().getServiceId();
            Notification idle = shadowOf(host.service).getLastForegroundNotification();
            assertEquals("开始记录", idle.actions[0].title.toString());

            // Sending the PendingIntent fires the action as a tap would; the checks after
            // idle(100) expect the row and the flag to be set by then.
            idle.actions[0].actionIntent.send();
            EngineHost.idle(100);
            assertTrue(MainManager.isDriving);
            assertEquals(1, host.journeyRows().size());
            Notification recording = shadowOf(notifications).getNotification(id);
            assertEquals("结束记录", recording.actions[0].title.toString());

            // The engine asks for a fix every second from the start.
            assertEquals(1L, MainManager.minIntervalMs);
            // i = 1, 2, 3 gives latitudes 30.003, 30.006 and 30.009 at longitude 120.0.
            for (int i = 1; i <= 3; i++) host.fix(LocationManager.GPS_PROVIDER, 30.0 + i * 0.003, 120.0, 15f);
            recording.actions[0].actionIntent.send();
            // The upload happens after the end action returns, so the test waits for it rather
            // than checking at once.
            EngineHost.await("the journey on the server", () -> !host.serverJourneys().isEmpty());
            assertFalse(MainManager.isDriving);
            assertEquals("开始记录", shadowOf(notifications).getNotification(id).actions[0].title.toString());
            JsonObject journey = host.serverJourneys().get(0).getAsJsonObject();
            assertEquals(1, journey.get("startType").getAsInt());
            assertEquals(1, journey.get("endType").getAsInt());
            // The third track point (index 2) carries the last fix's latitude 30.009 as x, so the
            // points keep their order.
            assertEquals(30.009, host.track(journey).get(2).getAsJsonObject().get("x").getAsDouble(), 1e-6);
        }
    }
}
