/*
 * Takes a snapshot of the battery into the shared static state object: whether it is plugged in,
 * charge percent, temperature and the caller's timestamp. It logs only while the device is plugged
 * in, and at most once every ten seconds of elapsedTime. The ten-second gap is measured from the
 * last time it logged.
 */
package com.daltador.stepcounter.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

public final class BatteryStateUtils {

    public static final class BatteryState {
        public boolean charging = false;
        public int level = -1;
        public float temperature = -1f;
        public long timestamp = 0L;
    }

    public static BatteryState state = new BatteryState();
    public static long lastLogTime = 0L;

    /**
     * 获取当前充电状态
     */
    public static void logChargingState(Context context, long elapsedTime) {
        // Registering a null receiver for the sticky battery broadcast returns the latest battery
        // intent and does not subscribe to updates.
        Intent batteryIntent = context.getApplicationContext().registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        if (batteryIntent == null) return;

        // Holds the plug source, not the charge status, so "charging" here means plugged into AC,
        // USB or wireless.
        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        state.charging = (status == BatteryManager.BATTERY_PLUGGED_AC ||
                status == BatteryManager.BATTERY_PLUGGED_USB ||
                status == BatteryManager.BATTERY_PLUGGED_WIRELESS);

        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Converts to a percent, for example level 45 with scale 50 gives 90. If either extra is
        // missing, the previous level is kept.
        if (level != -1 && scale != -1) state.level = (int) ((level / (float) scale) * 100);

        int temp = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
        // The extra is in tenths of a degree, so 315 becomes 31.5.
        if (temp != -1) state.temperature = temp / 10f;

        state.timestamp = elapsedTime;

       // The state fields above are updated on every call, even when logging is skipped.
       // lastLogTime moves forward only when a log is written.
       if (!state.charging || (elapsedTime - lastLogTime < 10 * 1000)) return;
        lastLogTime = elapsedTime;

        Log.d("BatteryStateUtils", String.format("充电状态 | 电量:%d%% | 温度:%.1f°C",                state.level, state.temperature));
    }
}
