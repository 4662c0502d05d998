/*
 * Shares one ObjectBox store, which must be assigned before any helper below reads it.
 */
package com.daltador.stepcounter.db

import io.objectbox.BoxStore

object BoxStoreHolder {
    lateinit var boxStore: BoxStore
}
