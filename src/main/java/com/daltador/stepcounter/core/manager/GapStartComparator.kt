package com.daltador.stepcounter.core.manager

/** Orders indexed gaps by their start time. */
class GapStartComparator<T> : Comparator<T> {
    /**
     * Elements that are not IndexedValue of Gap throw ClassCastException.
     */
    override fun compare(first: T, second: T): Int {
        return compareValues(
            ((first as IndexedValue<*>).value as Gap).startMs,
            ((second as IndexedValue<*>).value as Gap).startMs,
        )
    }
}
