/*
 * ObjectBox entity, also Parcelable, that describes a circular fence: its centre coordinates,
 * radius, add date, pass count, place text, custom key and owning user.
 */
package com.daltador.stepcounter.db.bean

import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Uid
import kotlinx.parcelize.Parcelize

//围栏
@Entity
@Parcelize
class Fence(
) : Parcelable {

    /**
     * Left at 0 so that ObjectBox assigns the id on the first put.
     */
    @Id
    var id: Long = 0

    //经度
    var longitude: Double =0.0

    //纬度
    var latitude: Double = 0.0

    //围栏半径
    var radius: Float = 0f

    //添加日期
    var date: Long = 0

    //经过次数
    var count = 0

    //地址位置描述
    var poiName = ""

    //自定义key
    var customId = ""

    //用户id
    @Uid
    var userId: Int? = null
}
