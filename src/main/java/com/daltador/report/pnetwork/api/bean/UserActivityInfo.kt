/*
 * Holds two nullable Int flags that start at 0 rather than null.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class UserActivityInfo : Parcelable {
    var hasQualification: Int? = 0
    var isReceive: Int? = 0
}
