/*
 * Configures an RxLaunch to load one announcement page for MsgViewModel: the block fetches on the
 * IO dispatcher, and the callbacks publish either the page or null to announcementLiveData.
 */
package com.daltador.report.newui.viewmodel

import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.AnnouncementResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AnnouncementMoreListLaunch(
    private val pageNumber: Int,
    private val model: MsgViewModel
) : (RxLaunch<ZMResponse<AnnouncementResponse>>) -> Unit {
    override fun invoke(rx: RxLaunch<ZMResponse<AnnouncementResponse>>) {
        rx.block = { withContext(Dispatchers.IO) { requestAnnouncementPage(pageNumber, model) } }
        rx.onSuccess = { response ->
            if (response.success && response.data != null) {
                // The model's page number moves to this page only after a successful load that
                // carries data, so after a failure the same number can be requested again.
                model.pageNumber = pageNumber
                model.announcementLiveData.value = response.data!!
            } else {
                model.announcementLiveData.value = null
            }
        }
        rx.onError = { model.announcementLiveData.value = null }
    }
}
