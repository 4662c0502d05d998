/*
 * Groups the access token, refresh token and user id from a login into one parcelable value.
 */
package com.daltador.report.pnetwork.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginModel( val accessToken: String,
                       val refreshToken: String,
                       val userId: String):
    Parcelable {}
