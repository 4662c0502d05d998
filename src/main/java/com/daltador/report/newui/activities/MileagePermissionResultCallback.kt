/*
 * RxJava consumer that ignores the emitted item and opens the activity's help page for each
 * emission.
 */
package com.daltador.report.newui.activities

class MileagePermissionResultCallback(private val activity: MileagePermissionActivity) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(o: Any) {
        activity.openHelpPage()
    }
}
