/*
 * Carries a parking on/off flag and a duration, both null until set.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class UserConfigDTO :Parcelable {
    var isOpenPark:Int?=null
    var parkDuration:String?=null
}
