package com.daltador.report.nav.acts.viewmodel

/**
 * The old screens' name for the one-shot LiveData of the recording core.
 */
typealias SingleLiveEvent<T> = com.daltador.stepcounter.viewmodel.SingleLiveEvent<T>
