/*
 * Lets this package refer to the step counter's SingleLiveEvent by its short name.
 */
package com.daltador.report.newui.viewmodel

typealias SingleLiveEvent<T> = com.daltador.stepcounter.viewmodel.SingleLiveEvent<T>
