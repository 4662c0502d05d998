// Stand-in for HMS Awareness Kit: the entry point to the capture client.
package com.huawei.hms.kit.awareness;

import android.content.Context;

public class Awareness {
    public static CaptureClient getCaptureClient(Context context) {
        return new CaptureClient();
    }
}
