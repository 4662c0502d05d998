/*
 * Holds per-user journey settings: a limit, a merge permission, parking configuration and
 * interval, and whether to show a rating; every field starts null.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class UserConfig : Parcelable{
    var journeyLimit:Int?=null
    var canMergeJourney:Int?=null

    /** 可以对驾驶停车进行设置 */
    var journeyParkConfig:Int?=null
    /**停车间隔 */
    var journeyParkDuration:String?=null
    /** 是否显示评分 */
    var isShowRate:Int?=null

}
