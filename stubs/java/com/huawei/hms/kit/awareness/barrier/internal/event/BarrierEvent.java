// Stand-in for HMS Awareness Kit: an event a barrier listener receives.
package com.huawei.hms.kit.awareness.barrier.internal.event;

public class BarrierEvent {
}
