package com.daltador.report.nav.acts.viewmodel

/**
 * 查询用户限制
 */
fun drivesLimitError(it: Throwable) {
}
