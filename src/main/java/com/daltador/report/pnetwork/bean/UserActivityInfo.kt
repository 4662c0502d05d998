/*
 * Holds two nullable integer flags about a user's activity.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class UserActivityInfo : Parcelable{
    var hasQualification:Int?=0
    /**
     * Takes hasQualification's value once at construction, so it starts at 0 and does not follow
     * later changes.
     */
    var  isReceive:Int?=hasQualification



}
