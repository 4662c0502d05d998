package com.daltador.report.utils

import java.math.BigDecimal
import java.math.RoundingMode

object NumberFormatUtils {

    /** [value] rounded half-up to [digits] decimals; NaN and infinities come back unchanged. */
    fun round(value: Double, digits: Int): Double =
        if (value.isFinite()) BigDecimal(value.toString()).setScale(digits, RoundingMode.HALF_UP).toDouble() else value

    /** [value] written with exactly [digits] decimals, rounded half-up. */
    fun formatDecimal(value: Number, digits: Int): String =
        BigDecimal(value.toString()).setScale(digits, RoundingMode.HALF_UP).toPlainString()
}

/** This number written with exactly [digits] decimals, rounded half-up. */
fun Double.format(digits: Int): String = NumberFormatUtils.formatDecimal(this, digits)
