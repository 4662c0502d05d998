/*
 * Parcelable wrapper pairing a NormalMsg page with an InviteMsg; both start null.
 */
package com.daltador.report.net.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MessageBean : Parcelable {

    var page: NormalMsg? = null

    var inviteNotice: InviteMsg? = null
}
