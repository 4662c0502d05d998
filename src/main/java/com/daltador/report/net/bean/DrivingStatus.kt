package com.daltador.report.net.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 驾驶状态
 * */
@Parcelize
data class DrivingStatus(
    val time: Long,//时间
    val distance: Long//距离
):Parcelable
