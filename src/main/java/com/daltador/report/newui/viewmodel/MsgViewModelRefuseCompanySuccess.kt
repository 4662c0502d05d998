/*
 * Success callback that passes the Boolean response and the model's readAllLiveData to
 * ResponsePoster.postResponse.
 */
package com.daltador.report.newui.viewmodel

import com.daltador.report.pnetwork.ZMResponse

class MsgViewModelRefuseCompanySuccess(private val model: MsgViewModel) : (ZMResponse<Boolean>) -> Unit {
  override fun invoke(it: ZMResponse<Boolean>) {
    ResponsePoster.postResponse(it, model.readAllLiveData)
  }
}
