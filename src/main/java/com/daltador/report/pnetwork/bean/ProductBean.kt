/*
 * Holds a product list, with equity entries and product records that can be read but not set from
 * outside.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

//产品列表实体类
@Parcelize
class ProductBean() : Parcelable {
    var memberRoleDictList: List<Equity>? = null
        private set
    var records: List<Product>? = null
        private set
}
