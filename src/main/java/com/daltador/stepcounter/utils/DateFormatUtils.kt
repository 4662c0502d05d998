/*
 * Converts date-time text, Date objects and epoch milliseconds between fixed patterns, mostly
 * Chinese 年月日 forms, and maps dates to 周 weekday labels. Every SimpleDateFormat is built inside
 * the call that uses it, so no formatter is shared between threads, and all of them work in the
 * default time zone. Methods that parse with SimpleDateFormat or hutool throw when the text does
 * not match, except toMonthDay, which returns an empty string.
 */
package com.daltador.stepcounter.utils

import cn.hutool.core.convert.NumberChineseFormatter
import cn.hutool.core.date.DateUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 格式化日期或时间的工具类
 */
object DateFormatUtils {
    private val numberChineseFormatter = NumberChineseFormatter()

    /**
     * 解析为中文的日期
     */
    fun parseToChineseDate(date: String): String {
        // Date and hour are read back to back with no separator between them. Text that does not
        // match throws ParseException, and only year, month and day reach the output.
        val input = SimpleDateFormat("yyyy-MM-ddHH:mm:ss", Locale.getDefault())
        val output = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        return output.format(input.parse(date))
    }


    /**
     * 格式化 yyyy-MM-dd HH:mm:ss 为 HH:mm
     */
    fun toHourMinute(dateTime: String): String {
        // The full date-time is parsed and only hour and minute are kept, so a text ending in
        // 08:05:30 yields 08:05. Text that does not match throws ParseException.
        val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val sdf2 = SimpleDateFormat("HH:mm", Locale.getDefault())
        val date = sdf1.parse(dateTime)

        return sdf2.format(date)
    }

    /**
     * 将日期转换为中文格式的字符串。
     *
     * @param date 要转换的日期。
     * @return 日期的中文字符串表示。
     */
    fun formatChineseDate(date: Date): String? {
        // No trailing 日 is written, and getChineseWeekday(String) parses exactly this form back.
        val dateFormat = SimpleDateFormat("yyyy年MM月dd", Locale.getDefault())
        return dateFormat.format(date)
    }


    fun formatSlashDate(date: Long): String? {
        val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        return dateFormat.format(Date(date))
    }

    // 获取今日日期
    fun getTodayDate(): String {
        // Uses the current clock in the default time zone.
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
    }

    /**
     * 获取指定日期的中文星期表示
     *
     * @param current 当前日期字符串，格式为yyyy年MM月dd
     * @return 对应的中文星期字符串，如"周一", "周二"等
     */
    fun getChineseWeekday(current: String): String {
        // 将输入的字符串日期转换为Date对象
        val date = SimpleDateFormat("yyyy年MM月dd", Locale.getDefault()).parse(current)
        // 根据Date对象获取对应的中文星期
        return when (DateUtil.dayOfWeek(date)) {
            // The input was parsed with yyyy年MM月dd. Parsing only needs a matching prefix, so a
            // text with a trailing 日 also works, while anything else throws before this mapping.
            // Each Calendar day-of-week constant maps to one 周 label.
            Calendar.MONDAY -> "周一"
            Calendar.TUESDAY -> "周二"
            Calendar.WEDNESDAY -> "周三"
            Calendar.THURSDAY -> "周四"
            Calendar.FRIDAY -> "周五"
            Calendar.SATURDAY -> "周六"
            Calendar.SUNDAY -> "周日"
            else -> "" // 默认情况，理论上不会执行到这里
        }
    }

    fun toMonthDay(dateTime: String): String {
        try {
            val dateFormat = "yyyy年MM月dd日"
            val newFormat = "MM月dd日"

            val parsedDate: Date = DateUtil.parse(dateTime, dateFormat)
            val sdf = SimpleDateFormat(newFormat, Locale.CHINA)
            return sdf.format(parsedDate)
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * 获取指定日期的中文星期表示
     *
     * @param date Date对象
     * @return 对应的中文星期字符串，如"周一", "周二"等
     */
    fun getChineseWeekday(date: Date): String {
        // 根据Date对象获取对应的中文星期
        return when (DateUtil.dayOfWeek(date)) {
            // Same mapping as the String overload, but the Date is used directly with no parsing
            // step.
            Calendar.MONDAY -> "周一"
            Calendar.TUESDAY -> "周二"
            Calendar.WEDNESDAY -> "周三"
            Calendar.THURSDAY -> "周四"
            Calendar.FRIDAY -> "周五"
            Calendar.SATURDAY -> "周六"
            Calendar.SUNDAY -> "周日"
            else -> "" // 默认情况，理论上不会执行到这里
        }
    }

    /** MM月dd日 of [date]. */
    fun formatMonthDay(date: Date): String = SimpleDateFormat("MM月dd日", Locale.CHINA).format(date)

    /** The day of the month of a date-time text (any form hutool recognises). */
    fun getDayOfMonth(dateTime: String): Int = DateUtil.parse(dateTime as CharSequence).dayOfMonth()

    /** Epoch milliseconds as yyyy-MM-dd HH:mm:ss. */
    fun formatDateTime(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(millis))

    /** A yyyy-MM-dd HH:mm:ss text rewritten in [pattern]. Input that does not parse throws. */
    fun formatDate(dateTime: String, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateTime))
}
