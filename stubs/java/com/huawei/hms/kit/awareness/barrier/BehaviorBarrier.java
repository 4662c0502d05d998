// Stand-in for HMS Awareness Kit: the behaviour type constants.
package com.huawei.hms.kit.awareness.barrier;

public final class BehaviorBarrier {
    public static final int BEHAVIOR_IN_VEHICLE = 0;

    private BehaviorBarrier() {
    }
}
