/*
 * Holds an SMS-related response with a numeric code, message text, login type and source.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SmsModel : Parcelable{
    var code: Int = 0
    var msg: String = ""
    var loginType: Int = -1
    var source: String = ""
}
