package com.daltador.report.beans

import android.os.Parcelable

import com.daltador.report.pnetwork.bean.UserInfoData

import kotlinx.parcelize.Parcelize

@Parcelize
class BannerBean(
    // Declared in the primary constructor, so Parcelize writes these to the parcel.
    var type :Int? = null,
    var userInfo:UserInfoData? = null
) : Parcelable {

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
