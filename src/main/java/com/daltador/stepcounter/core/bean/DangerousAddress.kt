/*
 * Holds one dangerous-driving record as a Gson-mapped bean that can also be passed as a
 * Parcelable. Each field reads from and writes to the JSON key named in its annotation.
 */
package com.daltador.stepcounter.core.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class DangerousAddress:Parcelable {
    @SerializedName("address")
    var address:String? = null
    @SerializedName("angle")
    var angle:Float? = null
    @SerializedName("latitude")
    var latitude:Double = 0.0
    @SerializedName("longitude")
    var longitude:Double = 0.0
    @SerializedName("dangerousBehavior")
    var dangerousBehavior:Int = 0
    @SerializedName("speed")
    var speed:Float = 0f
    @SerializedName("happenTime")
    var happenTime:String? = null
    @SerializedName("limitSpeed")
    var limitSpeed:Float = 0f
    @SerializedName("callTime")
    var callTime:Long = 0L
    /**
     * Prints every field in declaration order, for logging.
     */
    override fun toString(): String {
        return "DangerousAddress(address=$address, angle=$angle, latitude=$latitude, longitude=$longitude, dangerousBehavior=$dangerousBehavior, speed=$speed, happenTime=$happenTime, limitSpeed=$limitSpeed, callTime=$callTime)"
    }


}
