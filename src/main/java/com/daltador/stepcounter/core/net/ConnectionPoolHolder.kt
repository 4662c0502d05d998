/*
 * Holds one shared, nullable ConnectionPool; @Volatile makes a write visible to every thread.
 */
package com.daltador.stepcounter.core.net

import okhttp3.ConnectionPool

object ConnectionPoolHolder {
    @Volatile
    var connectionPool: ConnectionPool? = null
}
