package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.parcelize.Parcelize

@Parcelize
class AllDrivesBean : MultiItemEntity, Parcelable{
    var type = 0
    var currentDate: String? = null
    var month = 0
    var year = 0
    var week: String? = null
    var isChecked = false
    var headerTypes: List<HeaderType>? = null
    var records: List<Records>? = null
    /**
     * Multi-item adapters pick the row layout from itemType, which mirrors type.
     */
    override fun getItemType(): Int = type
}
