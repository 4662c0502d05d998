/*
 * Wraps a single AllMonthDrivesItemBean as a read-only Parcelable filter value.
 */
package com.daltador.report.pnetwork.rxbean

import android.os.Parcelable
import com.daltador.report.pnetwork.api.bean.AllMonthDrivesItemBean
import kotlinx.parcelize.Parcelize

@Parcelize
class RxFilter(val drivesItemBean: AllMonthDrivesItemBean) : Parcelable {
}
