/*
 * Describes an app update check: the update flag, a description, the version and the download
 * address.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class UpdateBean : Parcelable{
    @SerializedName(value = "isupdate")
    var  isUpdate=0

    @SerializedName(value="description")
    var  description:String?=null

    @SerializedName(value="appversion")
    var  appVersion:String?=null

    /**
     * Gson reads the download link from any of these five keys, and the last one parsed wins if
     * several appear; writing always uses apkUrl.
     */
    @SerializedName(value = "apkUrl",alternate = arrayOf("downloadUrl","url","apkurl","downloadurl"))
    var apkUrl:String?=null

}
