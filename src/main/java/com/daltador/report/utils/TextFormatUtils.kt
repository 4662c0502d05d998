package com.daltador.report.utils

/**
 * Text shown in one line of a settings row.
 */
object TextFormatUtils {
    /** Drops surrounding whitespace and line breaks, so the text stays on one line. */
    fun format(content: String): String = content.trim().replace("\n", " ")
}
