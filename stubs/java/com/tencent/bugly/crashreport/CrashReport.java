// Stand-in for the Bugly crash-report SDK (its server can't be had and its native part can't load here): keeps the settings it is given and writes caught exceptions to the log.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {
    private static final String TAG = "CrashReport";
    static String appId;
    static String appVersion;
    static String userId;
    static String deviceModel;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String id, boolean debug) {
        appId = id;
    }

    public static void setAppVersion(Context context, String version) {
        appVersion = version;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setDeviceModel(Context context, String model) {
        deviceModel = model;
    }

    public static void postCatchedException(Throwable throwable) {
        Log.w(TAG, "caught (" + appVersion + ", user " + userId + ")", throwable);
    }
}
