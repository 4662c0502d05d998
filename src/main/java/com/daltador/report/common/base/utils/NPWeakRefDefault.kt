package com.daltador.report.common.base.utils

// Default initializer that provides no referent.
private object NPWeakRefDefault : () -> Any? {
    /**
     * The Nothing? return type means this can only ever return null.
     */
    override fun invoke(): Nothing? = null
}
