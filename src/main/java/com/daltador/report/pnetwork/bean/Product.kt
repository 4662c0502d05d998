/*
 * Product with amount, monthly amount, order names, text and id, mostly read-only outside this
 * class; only discountMark and isSelected are publicly writable.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class Product : Parcelable {

    var amount: Double? = null
        private set

    var androidOrderName: String? = null
        private set

    var context: String? = null
        private set

    var discountMark: String? = null

    var id: Int? = null
        private set

    /**
     * Starts false and is never null.
     */
    var isSelected: Boolean = false

    var monthAmount: Double? = null
        private set

    var orderName: String? = null
        private set

}
