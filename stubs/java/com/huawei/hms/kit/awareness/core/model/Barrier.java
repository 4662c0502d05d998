// Stand-in for HMS Awareness Kit: a barrier (condition) that can be switched on or off.
package com.huawei.hms.kit.awareness.core.model;

public abstract class Barrier {
    public abstract boolean isEnabled();
}
