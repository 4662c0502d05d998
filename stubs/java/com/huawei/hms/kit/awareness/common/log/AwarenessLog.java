// Stand-in for HMS Awareness Kit: its log, on android.util.Log.
package com.huawei.hms.kit.awareness.common.log;

import android.util.Log;

public class AwarenessLog {
    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
