/*
 * On failure, clears updateResult so observers receive null.
 */
package com.daltador.report.nav.acts.viewmodel

/**
 * 更新包版本-Model
 */
fun AppViewModel.updateError(it: Throwable) {
    updateResult.value = null
}
