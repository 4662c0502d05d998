package com.daltador.report.newui.viewmodel

import com.gyf.cactus.ext.c
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.MessageBean

class NoticeListLaunch(private val viewModel: MsgViewModel) :
    Function1<c<ZMResponse<MessageBean>>, Unit> {
    private val type = 1
    override fun invoke(launchLatest: c<ZMResponse<MessageBean>>) {
        launchLatest.b = getNoticeListRequest(type, viewModel)
        launchLatest.c = getNoticeListSuccess(viewModel)
        launchLatest.d = getNoticeListError(viewModel)
    }
}
