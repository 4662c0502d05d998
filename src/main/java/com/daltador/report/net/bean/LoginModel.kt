/*
 * Immutable parcelable trio of access token, refresh token and user id strings.
 */
package com.daltador.report.net.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginModel(
    val accessToken: String, val refreshToken: String, val userId: String
) : Parcelable
