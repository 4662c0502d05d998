/*
 * Provides local-time helpers: the midnight of a timestamp's day, the current date or a
 * millisecond-precision date-time as text, a yyyy-MM-dd date rewritten in Chinese, and the date
 * part of a date-time string. Everything uses the device's default time zone.
 */
package com.daltador.stepcounter.utils

import cn.hutool.core.date.DateUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日期工具类
 */
object DateTimeUtils {
    private val weekCN = mutableMapOf<Int, String>()

    /**
     * 获取指定时间戳当天0点0分0秒0毫秒的时间戳
     *
     * @param dayOfMonth 时间戳,毫秒
     * @return 时间戳,毫秒
     */
    fun getStartOfDayMillis(dayOfMonth: Long): Long {
        // The parameter is epoch milliseconds. The Calendar works in the default time zone, so a
        // 15:30 local time comes back as 00:00:00.000 of the same local day.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dayOfMonth

        // 设置为当天的0点0分0秒0毫秒
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        return calendar.timeInMillis
    }


    //获取当前日期
    fun getCurrentDate(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
    }

    /**
     * 获取当前日期和时间, 精确到毫秒
     * @return String 格式为yyyy-MM-dd-HH-mm-ss-SSS
     */
    fun getCurrentDateTime(): String =
        SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault()).format(Date())

    /**
     * Input must parse as yyyy-MM-dd. Any failure returns an empty string instead of throwing.
     */
    fun formatChineseDate(input: String): String {
        return try {
            // 先将输入转为Date对象
            val date = DateUtil.parse(input, "yyyy-MM-dd")
            // 输出中文日期
            val outputFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
            outputFormat.format(date)
        } catch (e: Exception) {
            ""
        }

    }

    /** The date part of a "yyyy-MM-dd HH:mm:ss" time. */
    fun getDate(dateTime: String): String = dateTime.substringBefore(" ")
}
