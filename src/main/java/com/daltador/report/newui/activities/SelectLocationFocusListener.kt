/*
 * Shows the map container on the select-location screen while the watched view has focus, and
 * hides it when focus leaves.
 */
package com.daltador.report.newui.activities

import android.view.View
import com.daltador.report.databinding.ActivitySelectLocationBinding
import visibility.ViewVisibility

class SelectLocationFocusListener(private val activity: SelectLocationActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        activity.apply {
            // Nothing changes if the binding is not an ActivitySelectLocationBinding or
            // mapContainer is null.
            if (hasFocus) {
                (viewBinding as? ActivitySelectLocationBinding)?.mapContainer?.let { ViewVisibility.show(it) }
            } else {
                (viewBinding as? ActivitySelectLocationBinding)?.mapContainer?.let { ViewVisibility.hide(it) }
            }
        }
    }
}
