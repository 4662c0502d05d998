package androidx.camera.core.impl.utils

/**
 * Joins a path, a number and a suffix, e.g. ("manual/", 12, "/") gives "manual/12/".
 */
object PathJoin {
    fun join(prefix: String?, number: Int, suffix: String?): String = "$prefix$number$suffix"
}
