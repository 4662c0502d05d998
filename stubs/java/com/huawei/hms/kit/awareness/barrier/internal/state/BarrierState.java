// Stand-in for HMS Awareness Kit: the state a barrier listener holds.
package com.huawei.hms.kit.awareness.barrier.internal.state;

public class BarrierState {
}
