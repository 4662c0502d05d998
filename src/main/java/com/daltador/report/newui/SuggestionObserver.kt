package com.daltador.report.newui

import androidx.lifecycle.Observer
import com.daltador.report.newui.activities.SuggestionActivity

/**
 * A feedback submit result: the loading dialog closes, and a successful submit closes the screen.
 */
class SuggestionObserver(private val activity: SuggestionActivity) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        activity.dismissLoadingPD()
        if (value == true) activity.finish()
    }
}
