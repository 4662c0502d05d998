/*
 * Models one system announcement as a mutable, parcelable holder. Every field starts null until it
 * is filled, and isRead is an Int, not a Boolean.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * ======================================================================================
 * 类名：Announcement
 * 描述：系统公告
 * ======================================================================================
 */
@Parcelize
class Announcement() : Parcelable {
    var id: Int? = null
    var isRead: Int? = null
    var title: String? = null
    var content: String? = null
}
