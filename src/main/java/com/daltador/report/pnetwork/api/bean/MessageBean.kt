/*
 * Wraps a message reply: one page of messages plus an invite notice.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MessageBean : Parcelable {
    var page: NormalMsg? = null
    var inviteNotice: InviteMsg? = null
}
