package com.daltador.report.utils

/**
 * Every field defaults to an empty string, so callers can supply any subset.
 */
data class XhsDeviceIdentifiers(
    val installId: String = "",

    val rawOaid: String = "",

    val rawAndroidId: String = "",

    val oaid: String = "",

    val oaidMd5: String = "",

    val androidId: String = "",

    val androidIdMd5: String = "",
)
