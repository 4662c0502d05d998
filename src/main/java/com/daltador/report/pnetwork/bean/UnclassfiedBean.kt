/*
 * Wraps month records as a list item whose view type chooses its layout.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.parcelize.Parcelize

@Parcelize
class UnclassfiedBean :MultiItemEntity,Parcelable {
    var viewType=1
    var currentYear=0
    var currentMonth=0
    var records: List<Records>? =null
    /**
     * The multi-item adapter calls this to pick a layout; it returns viewType, which defaults to
     * 1.
     */
    override fun getItemType(): Int
        = viewType
}
