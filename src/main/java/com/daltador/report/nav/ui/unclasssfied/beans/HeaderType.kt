/*
 * Parcelable count for one type code, default type -1, with a selection flag.
 */
package com.daltador.report.nav.ui.unclasssfied.beans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HeaderType(
    var count: Int = 0,
    var type: Int = -1,
    var isSelected: Boolean = false,
) : Parcelable
