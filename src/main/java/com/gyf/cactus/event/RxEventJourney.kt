/*
 * Declares a @Parcelize Parcelable type with a mutable integer isAuto starting at 0.
 */
package com.gyf.cactus.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class RxEventJourney: Parcelable {
    var isAuto = 0
}
