// Stand-in for Huawei Mobile Services (HMS Core): HMS is not on this host, so the check answers "missing".
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    /** 0 means available; 1 means the HMS Core service is missing. */
    private static final int SERVICE_MISSING = 1;
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
