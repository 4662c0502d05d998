/*
 * Keeps a repeating wake-up alive: each MONITOR_ALIVE broadcast it receives schedules the same
 * broadcast again, so once one alarm is set the chain continues about every five minutes.
 */
package com.daltador.stepcounter.core.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class TripAliveMonitor$AliveAlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action returns without scheduling anything.
        if (!"com.example.action.MONITOR_ALIVE".equals(action)) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context,
                com.daltador.stepcounter.core.manager.TripAliveMonitor$AliveAlarmReceiver.class);
        i.setAction("com.example.action.MONITOR_ALIVE");
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // Android 12 (API 31) and later require a PendingIntent to declare mutability, so
        // FLAG_MUTABLE is added only there.
        if (Build.VERSION.SDK_INT >= 31) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        // Request code 0 with the same target and action matches the existing PendingIntent, so
        // FLAG_UPDATE_CURRENT reuses it and each re-arm replaces the one pending alarm.
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, i, flags);
        // Re-arm 5 minutes later (exact + allow while idle for Doze)
        long realtimeAt = System.currentTimeMillis() + 5 * 60 * 1000L;
        // RTC_WAKEUP expects wall-clock time, which matches currentTimeMillis; 5 * 60 * 1000 gives
        // 300000 ms.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, realtimeAt, pending);
    }
}
