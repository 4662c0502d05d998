/*
 * Sets the view model's userInfo to null for any throwable passed in.
 */
package com.daltador.report.newui.viewmodel

internal class UserInfoErrorHandler(private val model: AppViewModel) : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
    model.userInfo.value = null
  }
}
