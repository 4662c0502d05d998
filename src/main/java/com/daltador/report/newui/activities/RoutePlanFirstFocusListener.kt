/*
 * Tracks focus on the start field of the route-plan screen: the focus state goes into isSearching,
 * and the start layout switches between two backgrounds.
 */
package com.daltador.report.newui.activities

import android.view.View
import com.daltador.report.databinding.ActivityRoutePlanBinding

class RoutePlanFirstFocusListener(private val activity: RoutePlanActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        activity.apply {
            // isSearching mirrors focus exactly, so it becomes false as soon as the field loses
            // focus.
            isSearching = hasFocus
            // focused / unfocused background drawables
            if (hasFocus) {
                (viewBinding as? ActivityRoutePlanBinding)?.startLayout?.setBackgroundResource(2131165629)
            } else {
                (viewBinding as? ActivityRoutePlanBinding)?.startLayout?.setBackgroundResource(2131165628)
            }
        }
    }
}
