/*
 * Wires the update check into the given RxLaunch: the block fetches on IO, and the two callbacks
 * write or clear updateResult.
 */
package com.daltador.report.nav.acts.viewmodel

import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.pnetwork.bean.UpdateBean
import com.daltador.report.pnetwork.ZMResponse

/**
 * 更新包版本-Model
 */
fun AppViewModel.updateRequest(factory: String, rxLaunch: RxLaunch<ZMResponse<UpdateBean>>) {
    rxLaunch.block = { updateDispatch(factory,this) }
    rxLaunch.onSuccess = { updateSuccess(it) }
    rxLaunch.onError = { updateError(it) }
}
