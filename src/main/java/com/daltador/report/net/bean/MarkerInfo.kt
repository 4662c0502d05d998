/*
 * Parcelable, fully mutable marker bean whose fields are all nullable. Latitude and longitude are
 * kept as strings, so callers must parse them before placing anything on a map.
 */
package com.daltador.report.net.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MarkerInfo : Parcelable {
    var createDate: String? = null  // 创建时间
    var id: Int? = null              // 唯一标识符
    var name: String? = null         // 标记物名称
    var phoneModel: String? = null   // 手机型号
    var imageUrl: String? = null     // 图片URL
    var latitude: String? = null     // 纬度
    var longitude: String? = null    // 经度
    var networkStatus: String? = null
    var networkType: String? = null
    var sourceUrl: String? = null    // 原始图片地址
    /**
     * These three Ints start non-null, at 0, 1 and 0, unlike the null-initialised fields above.
     */
    var anchorIndex: Int? = 0        // 关联的底部锚点索引
    var type: Int? = 1               // 成员类型
    var onlineStatus: Int? = 0       // 在线状态
}
