package com.daltador.report.nav

import androidx.lifecycle.Observer

/**
 * Hands each value to block; kind only tells the wrapped observers apart.
 */
class NavObserverWrapper<T>(private val block: (T) -> Unit, private val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        block(value)
    }
}
