/*
 * Tracks focus on the end field of the route-plan screen: the focus state goes into isRouteReady,
 * and the end layout switches between the same two backgrounds the start field uses.
 */
package com.daltador.report.newui.activities

import android.view.View
import com.daltador.report.databinding.ActivityRoutePlanBinding

class RoutePlanSecondFocusListener(private val activity: RoutePlanActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        activity.apply {
            // isRouteReady follows focus alone, and nothing here checks the route's content.
            isRouteReady = hasFocus
            // focused / unfocused background drawables
            if (hasFocus) {
                (viewBinding as? ActivityRoutePlanBinding)?.endLayout?.setBackgroundResource(2131165629)
            } else {
                (viewBinding as? ActivityRoutePlanBinding)?.endLayout?.setBackgroundResource(2131165628)
            }
        }
    }
}
