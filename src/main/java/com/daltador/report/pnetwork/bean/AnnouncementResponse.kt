/*
 * Wraps one page of announcements: records holds that page's items, and pages and total are counts
 * that stay zero when not set.
 */
package com.daltador.report.pnetwork.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * ======================================================================================
 * 类名：AnnouncementResponse
 * 描述：系统公告列表
 * ======================================================================================
 */
@Parcelize
class AnnouncementResponse() : Parcelable {
    var pages: Int = 0
    var records: List<Announcement>? = null
    var total: Int = 0
}
