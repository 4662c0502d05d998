package com.daltador.stepcounter.core.manager

import java.util.Comparator

// Orders records by the timestamp in their third field; records without one sort last.
class TimeOrderComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        val leftTime = (left as String).split(',', limit = 4).getOrNull(2)?.toLongOrNull() ?: Long.MAX_VALUE
        val rightTime = (right as String).split(',', limit = 4).getOrNull(2)?.toLongOrNull() ?: Long.MAX_VALUE
        return compareValues(leftTime, rightTime)
    }
}
