package com.daltador.report.utils

import com.daltador.report.MileageApp

/**
 * Deletes the files the app wrote in its files directory (journey tracks, sensor and diagnosis
 * files); the folders of the stores (MMKV, ObjectBox) stay.
 */
object AppFilesCleaner {
    fun clearAppFiles() {
        MileageApp.app.filesDir.listFiles()?.filter { it.isFile }?.forEach { it.delete() }
    }
}
