package com.daltador.report.net.bean

import android.os.Parcelable
import com.daltador.report.pnetwork.bean.USerInfo
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 行程--用户信息
 * @property user USerInfo?
 */
@Parcelize
data class DrivingUserInfo (
    @SerializedName("user")
    val user: USerInfo?
):Parcelable
