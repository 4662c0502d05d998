/*
 * Waits three seconds, then calls uploadSensorFile again with the attempt count increased by one.
 */
package com.daltador.report.newui.viewmodel

import java.io.File
import kotlinx.coroutines.delay

internal suspend fun AppViewModel.retrySensorFileUpload(file: File, attempt: Int) {
    delay(3000)
    uploadSensorFile(file, attempt + 1)
}
