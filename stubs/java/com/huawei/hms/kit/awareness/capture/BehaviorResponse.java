// Stand-in for HMS Awareness Kit: the result type of a behaviour capture (never produced on this host).
package com.huawei.hms.kit.awareness.capture;

import com.huawei.hms.kit.awareness.status.BehaviorStatus;

public class BehaviorResponse {
    private final BehaviorStatus behaviorStatus;

    public BehaviorResponse(BehaviorStatus behaviorStatus) {
        this.behaviorStatus = behaviorStatus;
    }

    public BehaviorStatus getBehaviorStatus() {
        return behaviorStatus;
    }
}
