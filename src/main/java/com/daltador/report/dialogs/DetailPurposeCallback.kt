package com.daltador.report.dialogs

import com.daltador.report.pnetwork.bean.JourneyDetailPurposeBean
import reactive.RxConsumer

class DetailPurposeCallback<T>(
    val dialog: DrivesDetailTypeSelectedDialog,
) : RxConsumer {
    override fun accept(t: Any?) {
        (t as JourneyDetailPurposeBean).let { bean ->
            if (dialog.callback != null) {
                dialog.callback?.onPurposeSelected(bean)
            }
            dialog.dismissAllowingStateLoss()
        }
    }
}
