/*
 * Nullable request body naming a journey, a type and a purpose by id.
 */
package com.daltador.report.net.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class DrivesDetailPurposeBody : Parcelable {
    var journeyId: String? = null// 行程Id
    var type: Int? = 0
    var id: Int? = 0// 事由id
}
