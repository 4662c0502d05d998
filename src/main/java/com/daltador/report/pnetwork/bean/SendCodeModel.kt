/*
 * Immutable Parcelable holding account and code status, each as an Int and a message.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SendCodeModel(
    val accountCode: Int,
    val accountMessage: String,
    val codeCode: Int,
    val codeMessage: String
) : Parcelable
