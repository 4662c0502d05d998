package com.daltador.report.nav.ui.unclasssfied.beans

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.daltador.report.pnetwork.bean.Records
import kotlinx.parcelize.Parcelize

// Properties live in the class body, so Parcelize does not write them to the parcel.
@Parcelize
class AllDrivesBean : Parcelable, MultiItemEntity {
    var currentDate: String? = null
    var headerTypes: List<HeaderType>? = null
    var month: Int = 0
    var records: List<Records>? = null
    var week: String? = null
    var year: Int = 0
    var isChecked: Boolean = false
    var type: Int = 0

    /**
     * The multi-item adapter picks the row layout from this value, so set type before adding the
     * bean to a list.
     */
    override fun getItemType(): Int {
        return type
    }
}
