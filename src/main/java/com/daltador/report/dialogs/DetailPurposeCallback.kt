/*
 * Rx consumer that casts each value to JourneyDetailPurposeBean, hands it to the dialog's callback
 * if one is set, then dismisses the dialog either way.
 */
package com.daltador.report.dialogs

import com.daltador.report.pnetwork.bean.JourneyDetailPurposeBean
import io.reactivex.rxjava3.functions.Consumer as RxConsumer

class DetailPurposeCallback<T>(
    val dialog: DrivesDetailTypeSelectedDialog,
) : RxConsumer<Any> {
    override fun accept(t: Any) {
        (t as JourneyDetailPurposeBean).let { bean ->
            if (dialog.callback != null) {
                dialog.callback?.onPurposeSelected(bean)
            }
            dialog.dismissAllowingStateLoss()
        }
    }
}
