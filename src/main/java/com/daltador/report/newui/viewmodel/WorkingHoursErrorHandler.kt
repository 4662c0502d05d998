/*
 * Sets the view model's workHours to null for any throwable passed in.
 */
package com.daltador.report.newui.viewmodel

internal class WorkingHoursErrorHandler(private val model: AppViewModel) : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
    model.workHours.value = null
  }
}
