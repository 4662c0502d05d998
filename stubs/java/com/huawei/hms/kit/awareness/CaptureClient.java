// Stand-in for HMS Awareness Kit: capture queries; HMS is not on this host, so each query is a task that has failed.
package com.huawei.hms.kit.awareness;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.kit.awareness.capture.BehaviorResponse;

public class CaptureClient {
    public Task<BehaviorResponse> getBehavior() {
        return new Task<>(new IllegalStateException("HMS Core is not available"));
    }
}
