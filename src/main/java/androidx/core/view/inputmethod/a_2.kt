package androidx.core.view.inputmethod

import com.daltador.report.newui.activities.MileagePermissionActivity

import consumer.ResultConsumer

/**
 * The background-run item of MileagePermissionActivity: opens the battery-optimisation settings
 * where the app can be let run in the background.
 */
class a_2(@JvmField val activity: MileagePermissionActivity) : ResultConsumer {
    override fun accept(value: Any) {
        b7.a_2.b(activity)
    }
}
