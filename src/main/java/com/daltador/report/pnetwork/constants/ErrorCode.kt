/*
 * Negative integer codes for file, upload, write and journey-endpoint failures, each distinct.
 */
package com.daltador.report.pnetwork.constants

object ErrorCode {
    const val FILE_NOT_EXIST = -2
    const val UPLOAD_FAILED = -3
    const val WRITE_FILE_FAILED = -4
    const val UNTRUSTED_JOURNEY_ENDPOINT = -5
}
