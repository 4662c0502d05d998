/*
 * Flags which parts of a detail were changed (address images, amount, images and note), plus a
 * success flag. All start false.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class DetailStatus() : Parcelable {
    var isUpdateAddressImages: Boolean = false // 是否更改了地址图片
    var isUpdateAmount: Boolean = false // 是否更改了金额
    var isUpdateImages: Boolean = false // 是否更改了图片
    var isUpdateNote: Boolean = false // 是否更改了备注
    var success: Boolean = false
}
