package com.daltador.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import com.daltador.stepcounter.core.EngineHost;
import com.daltador.stepcounter.core.manager.MainManager;
import com.gyf.cactus.service.LocalService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Once the privacy terms are agreed (key_driving.is_protection) and notifications are allowed,
 * MileageApp.initSdk starts the keep-alive service in the foreground with the "自动记录您的行程"
 * notification and the recording engine; the engine's timer reaches the app's onTimer, which refreshes
 * the notification when the recording state changed.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveServiceTest {

    @Test
    public void initSdkStartsTheKeepAliveServiceAndItsTimerRefreshesTheNotification() throws Exception {
        try (EngineHost host = new EngineHost("13900000003").start()) {
            Notification shown = shadowOf(host.service).getLastForegroundNotification();
            assertNotNull(shown);
            assertEquals("自动记录您的行程", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(host.app.getString(R.string.app_name), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("开始记录", shown.actions[0].title.toString());
            assertNotNull(MainManager.drivingManager);
            assertTrue(System.currentTimeMillis() - MainManager.lastTimerTimeMs < 5_000);

            // A journey now being recorded: the next timer tick shows the end action instead.
            MainManager.INSTANCE.setDrivingState(true);
            EngineHost.idle(1000);
            NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification refreshed = shadowOf(notifications).getNotification(LocalService.getRunningConfig().getNotificationConfig().getServiceId());
            assertEquals("结束记录", refreshed.actions[0].title.toString());
        }
    }
}
