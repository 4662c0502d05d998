/*
 * A purpose-picker callback. For a non-null choice, it records the purpose type on the activity,
 * moves the indicator and purpose text to match, and sends the type, purpose id and journey id to
 * the update view model. A null choice changes nothing.
 */
package com.daltador.report.newui.activities

import callbacks.DetailTypeCallback
import com.daltador.report.pnetwork.api.bean.DrivesDetailPurposeBody
import com.daltador.report.pnetwork.bean.JourneyDetailPurposeBean

class JourneyPurposeListener(
    private val activity: DrivesNewDetailActivity
) : DetailTypeCallback<JourneyDetailPurposeBean> {
    override fun onPurposeSelected(bean: JourneyDetailPurposeBean?) {
        if (bean != null) {
            activity.feeUpdateType = bean.type
            // A null type selects indicator item 0.
            activity.binding?.indicatorView?.setSelectedItem(bean.type ?: 0)
            activity.binding?.purposeTextView?.text = bean.context

            val body = DrivesDetailPurposeBody()
            body.type = bean.type
            body.id = bean.id
            // The body carries the journey id in its string form.
            body.journeyId = activity.journeyId.toString()

            activity.updateViewModel.updatePurpose(body)
        }
    }
}
