/*
 * Parcelable summary of drives, split into reimbursed, non-reimbursed and uncategorized groups as
 * the field comments mark: trip counts, distances, tolls, parking fees and cost totals for each,
 * plus totalCount and limitCount. Every field is nullable and starts as null, so readers must
 * handle missing values.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AllMonthDrivesBean : Parcelable {

    //报销次数
    var reimCount: Int? = null

    //不报销次数
    var nonReimCount: Int? = null

    //不分类次数
    var unCatCount: Int? = null

    //总计行程
    var totalCount: Int? = null

    //报销里程
    var reimDistance: Double? = null

    //不报销里程
    var nonReimDistance: Double? = null

    //未分类里程
    var unCatDistance: Double? = null

    //报销过路费
    var reimToll: Double? = null

    //不报销过路费
    var nonReimToll: Double? = null

    //未分类过路费
    var unCatToll: Double? = null

    //报销停车费
    var reimParkingFee: Double? = null

    //不报销停车费
    var nonReimParkingFee: Double? = null

    //未分类停车费
    var unCatParkingFee: Double? = null

    //报销总额
    var reimCost: Double? = null

    //不报销总额
    var nonReimCost: Double? = null

    //未分类总额
    var unCatCost: Double? = null

    var limitCount: Int? = null
}
