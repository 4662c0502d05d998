/*
 * Callback that writes a Double distance, after a label, into a text view of the activity's
 * binding; it does nothing while the binding is null.
 */
package com.daltador.report.debug

class DebugDistanceListener3(private val activity: DebugActivity) : kotlin.jvm.functions.Function1<Double, Unit> {
    override fun invoke(distance: Double) {
        activity.mViewBinding?.r?.text = "距离：$distance"
    }
}
