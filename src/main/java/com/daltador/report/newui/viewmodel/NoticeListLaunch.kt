/*
 * Configures an RxLaunch for the first notice-list load. Its block calls
 * viewModel.noticeListRequest with type 1, and results go to NoticeListSuccess and
 * NoticeListError.
 */
package com.daltador.report.newui.viewmodel

import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.MessageBean

class NoticeListLaunch(private val viewModel: MsgViewModel) :
    Function1<RxLaunch<ZMResponse<MessageBean>>, Unit> {
    private val type = 1
    override fun invoke(launchLatest: RxLaunch<ZMResponse<MessageBean>>) {
        launchLatest.block = { viewModel.noticeListRequest(type) }
        launchLatest.onSuccess = NoticeListSuccess(viewModel)
        launchLatest.onError = NoticeListError(viewModel)
    }
}
