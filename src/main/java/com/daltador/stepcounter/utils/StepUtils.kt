/*
 * Holds a shared queue of recent step values and an enabled flag, and validates list entries.
 */
package com.daltador.stepcounter.utils

import java.util.LinkedList

/**
 * 步数相关的工具类
 */
object StepUtils {
    //用于降噪的步数队列
    @JvmField
    val stepQueue = LinkedList<Int>()
    @JvmField
    var enabled = true

    /**
     * Only 1 and 2 pass, and an empty list returns true.
     */
    @JvmStatic
    fun allAreSteps(list: MutableList<Int>): Boolean {
        //保证队列中的数据全部在是合法的步数范围内
        return list.stream().allMatch { num ->
            num == 1 || num == 2
        }
    }
}
