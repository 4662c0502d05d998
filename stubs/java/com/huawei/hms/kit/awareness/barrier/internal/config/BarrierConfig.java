// Stand-in for HMS Awareness Kit: the configuration a barrier listener holds.
package com.huawei.hms.kit.awareness.barrier.internal.config;

public class BarrierConfig {
}
