// Stand-in for HMS Awareness Kit: one detected behaviour (a BehaviorBarrier type).
package com.huawei.hms.kit.awareness.status;

public class DetectedBehavior {
    private final int type;

    public DetectedBehavior(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
