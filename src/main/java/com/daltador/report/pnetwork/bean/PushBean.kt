/*
 * Carries a nullable push type that can be read but not set from outside.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PushBean() : Parcelable {
    var typePush: Int? = null
        private set
}
