package androidx.core.view.inputmethod

import com.daltador.report.newui.activities.MileagePermissionActivity

import io.reactivex.rxjava3.functions.Consumer as ResultConsumer

/**
 * The background-run item of MileagePermissionActivity: opens the battery-optimisation settings
 * where the app can be let run in the background.
 */
class a_2(@JvmField val activity: MileagePermissionActivity) : ResultConsumer<Any> {
    override fun accept(value: Any) {
        b7.a_2.b(activity)
    }
}
