/*
 * Carries a set of device identifier strings as one value; every field defaults to an empty
 * string.
 */
package com.daltador.report.utils

data class DeviceIdentifiers(
    val xhsInstallId: String = "",

    val oaid: String = "",

    val androidId: String = "",

    val oaidMd5Raw: String = "",

    val oaidMd5Upper: String = "",

    val androidIdMd5Raw: String = "",

    val androidIdMd5Upper: String = "",
)
