/*
 * Gson maps the lowercase JSON keys appversion, description and isupdate onto these camel-case
 * properties.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class UpdateBean : Parcelable {
    @SerializedName("appversion")
    var appVersion: String? = null

    @SerializedName("description")
    var description: String? = null

    /**
     * isUpdate is an Int and stays 0 when the key is absent.
     */
    @SerializedName("isupdate")
    var isUpdate = 0
}
