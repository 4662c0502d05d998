/*
 * Mutable holder of four nullable settings, each with a preset default, declared Parcelable
 * through the Parcelize plugin.
 */
package com.daltador.stepcounter.core.algorithm

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CoreMotion : Parcelable {
    var gyroscopeZ: Double? = 0.05
    var gyroscopeXY: Double? = 0.08
    var time: Int? = 2000
    var still: Double? = 0.003
}
