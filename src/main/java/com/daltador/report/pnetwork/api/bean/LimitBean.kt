/*
 * Holds one configValue from the server, which is 40 when the response lacks it.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class LimitBean : Parcelable {
    /**
     * 服务端返回的配置值
     */

    @SerializedName("configValue")
    var configValue: Int = 40
}
