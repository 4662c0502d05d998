/*
 * Parcelable wrapper around the nullable user object that Gson reads from JSON key user.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DrivingUserInfo(@SerializedName("user")
                           val user: USerInfo?) : Parcelable
