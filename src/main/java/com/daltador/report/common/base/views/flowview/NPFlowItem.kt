/*
 * Parcelable record for one flow tag, holding a display name and selected, single and default
 * flags.
 */
package com.daltador.report.common.base.views.flowview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NPFlowItem(
    var name: String?,
    var isSelected: Boolean = false,
    var isSingle: Boolean = false,
    var isDefault: Boolean = false
) : Parcelable
