package com.daltador.report.newui.activities

import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.kit.awareness.capture.BehaviorResponse

/**
 * Hands a successful Huawei behaviour capture to the recording engine's callback (kind 5, the
 * timer's behaviour query).
 */
class DispatchListener(
    private val callback: (BehaviorResponse) -> Unit,
    private val kind: Int,
) : OnSuccessListener<BehaviorResponse> {
    override fun onSuccess(result: BehaviorResponse) {
        if (kind == 5) callback(result)
    }
}
