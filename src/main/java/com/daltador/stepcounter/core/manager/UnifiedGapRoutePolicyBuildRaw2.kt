package com.daltador.stepcounter.core.manager

import RecordBuffer

/**
 * 받아들일 수 있는 원본 후보는 보관한 뒤, 항상 NullPointerException을 던진다.
 */
internal class UnifiedGapRoutePolicyBuildRaw2 : (String) -> Boolean {
    override operator fun invoke(record: String): Boolean {
        // Only records the buffer accepts are stored; rejected ones go straight to the throw.
        if (RecordBuffer.accepts(record)) {
            RecordBuffer.store(record)
        }
        throw NullPointerException()
    }
}
