/*
 * Immutable Parcelable value pairing access and refresh tokens with an integer user id.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginModel(val accessToken: String, val refreshToken: String, val userId: Int):Parcelable {

}
