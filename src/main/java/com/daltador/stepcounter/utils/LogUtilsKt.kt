package com.daltador.stepcounter.utils

/**
 * 日志输出, 当前为空实现
 */
fun logTag(tag: String) {
}
