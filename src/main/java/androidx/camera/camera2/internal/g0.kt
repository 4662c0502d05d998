package androidx.camera.camera2.internal

/**
 * String joins: each part is appended as it is, so a null part reads "null".
 */
object g0 {
    fun a(first: String?, second: String?, third: String?): String = "$first$second$third"

    fun b(first: String?, second: String?, third: String?): String = "$first$second$third"
}
