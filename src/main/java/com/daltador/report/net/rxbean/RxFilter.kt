/*
 * Parcelable wrapper holding one AllMonthDrivesItemBean, which @Parcelize needs to be parcelable.
 */
package com.daltador.report.net.rxbean

import android.os.Parcelable

import com.daltador.report.net.bean.AllMonthDrivesItemBean

import kotlinx.parcelize.Parcelize

@Parcelize
class RxFilter(
    val drivesItemBean: AllMonthDrivesItemBean
) : Parcelable
