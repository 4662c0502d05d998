package com.daltador.report.newui.activities

/**
 * Opens the help page on every call.
 */
class MileagePermissionResultCallback(private val activity: MileagePermissionActivity) : g9.f_2<Any?> {
    /**
     * The argument is ignored.
     */
    override fun accept_2(o: Any?) {
        activity.openHelpPage()
    }
}
