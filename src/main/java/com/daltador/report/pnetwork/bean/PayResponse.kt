/*
 * Order number and sign whose private setters make them read-only outside this class.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class PayResponse : Parcelable {

    var orderNo: String? = null
        private set

    var sign: String? = null
        private set

}
