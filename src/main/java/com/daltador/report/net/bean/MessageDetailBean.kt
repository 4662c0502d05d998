/*
 * Parcelable list row whose adapter item type is the mutable viewItemType.
 */
package com.daltador.report.net.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.parcelize.Parcelize

@Parcelize
class MessageDetailBean : Parcelable, MultiItemEntity {

    var inviteNotice: InviteMsg? = null

    /**
     * Defaults to 0; set it before the adapter calls getItemType.
     */
    var viewItemType: Int = 0

    var readType: Int? = 0

    var type: Int? = 0

    override fun getItemType(): Int = viewItemType
}
