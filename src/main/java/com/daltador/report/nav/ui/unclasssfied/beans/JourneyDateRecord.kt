/*
 * Groups journey Records under one date and weekday; every value defaults to null and travels in
 * the parcel.
 */
package com.daltador.report.nav.ui.unclasssfied.beans

import android.os.Parcelable
import com.daltador.report.pnetwork.bean.Records
import kotlinx.parcelize.Parcelize

@Parcelize
data class JourneyDateRecord(val journeyDate: String? = null,//时间
                             val journeyList: MutableList<Records>? = null,
                             val week: Int? = null // 星期
):Parcelable
