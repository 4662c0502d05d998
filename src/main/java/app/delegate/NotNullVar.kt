/*
 * Stores a nullable value that getValue returns, throwing IllegalStateException naming the
 * property while it is null.
 */
package app.delegate

import kotlin.reflect.KProperty

class NotNullVar<T> {
    @JvmField
    var value: T? = null

    fun getValue(property: KProperty<*>): T {
        return value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }
}
