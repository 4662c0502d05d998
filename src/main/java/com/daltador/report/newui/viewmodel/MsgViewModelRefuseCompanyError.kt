/*
 * On any Throwable, sets the model's readAllLiveData to false and ignores the error itself.
 */
package com.daltador.report.newui.viewmodel

class MsgViewModelRefuseCompanyError(private val model: MsgViewModel) :
  (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
    model.readAllLiveData.value = false
  }
}
