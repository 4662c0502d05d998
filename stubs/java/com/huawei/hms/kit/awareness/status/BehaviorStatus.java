// Stand-in for HMS Awareness Kit: the behaviours a capture detected, with the most likely one.
package com.huawei.hms.kit.awareness.status;

public class BehaviorStatus {
    private final DetectedBehavior mostLikelyBehavior;

    public BehaviorStatus(DetectedBehavior mostLikelyBehavior) {
        this.mostLikelyBehavior = mostLikelyBehavior;
    }

    public DetectedBehavior getMostLikelyBehavior() {
        return mostLikelyBehavior;
    }
}
