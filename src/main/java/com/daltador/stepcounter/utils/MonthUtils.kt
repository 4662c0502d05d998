/*
 * Computes the last calendar day of a month as yyyy-MM-dd text through a shared LastDayCalculator
 * instance.
 */
package com.daltador.stepcounter.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object MonthUtils {
    class LastDayCalculator {
        fun getLastDayOfMonth(currentYear: Int, currentMonth: Int): String? {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, currentYear)
            // currentMonth goes in as a 0-based Calendar month, then day 0 rolls back one day, so
            // currentMonth 2 (March) yields February's last day, 28 or 29.
            calendar[Calendar.MONTH] = currentMonth

            // 注意：Calendar.MONTH从0开始，表示一月
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getMinimum(Calendar.DAY_OF_MONTH) - 1)

            val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            return format.format(calendar.time)
        }
    }

    val instance = LastDayCalculator()

    private val dateFormat = SimpleDateFormat("yyyy年MM月dd日")

    private val calendar = Calendar.getInstance()


}
