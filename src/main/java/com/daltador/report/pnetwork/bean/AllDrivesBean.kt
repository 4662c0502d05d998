/*
 * Parcelable list entry carrying year, month and week fields with drive records and header types;
 * getItemType returns type so a multi-item adapter can choose its layout.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.parcelize.Parcelize

@Parcelize
class AllDrivesBean : Parcelable, MultiItemEntity {

    var type = 0

    var year = 0

    var week: String? = null

    var month = 0

    var currentDate: String? = null

    var records: List<Records>? = null
    var headerTypes: List<HeaderType>? = null

    var isChecked = false

    override fun getItemType(): Int = type

}
