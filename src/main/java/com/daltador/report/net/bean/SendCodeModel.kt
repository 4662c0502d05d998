/*
 * Immutable Parcelable result pairing an account status and a code status, each a number with a
 * message.
 */
package com.daltador.report.net.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SendCodeModel(val accountCode: Int, val accountMessage: String, val codeCode: Int, val codeMessage: String) :Parcelable
