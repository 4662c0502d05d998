package com.daltador.stepcounter.utils

/**
 * 日志输出, 当前为空实现
 */
fun logTag(tag: String) {
}

fun logd(tag: String, msg: String) = LogUtils.d(tag, msg)

/**
 * Logcat output; messages without a tag go under "mi_driving".
 */
object LogUtils {
    private const val TAG = "mi_driving"

    fun d(msg: String) = d(TAG, msg)
    fun d(tag: String, msg: String) {
        android.util.Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        android.util.Log.i(tag, msg)
    }

    fun e(tag: String, msg: String) {
        android.util.Log.e(tag, msg)
    }
}
