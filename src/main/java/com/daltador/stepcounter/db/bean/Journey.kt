/*
 * ObjectBox entity, also Parcelable, that records one trip: its distance, start and end
 * coordinates and place names, times as strings, track points, parking stops, path url, file name
 * and map type.
 */
package com.daltador.stepcounter.db.bean

import android.os.Parcelable
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Uid
import kotlinx.parcelize.Parcelize

@Entity
@Parcelize   //序列化

class Journey : Parcelable {

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    @Id
    var id: Long = 0

    //里程
    var distance: Double = 0.0

    //开始经度
    var startLongitude: Double = 0.0

    //开始纬度
    var startLatitude: Double = 0.0

    //结束经度
    var endLongitude: Double = 0.0

    //结束纬度
    var endLatitude: Double = 0.0

    //类型
    var type: Int = 0

    //用户id
    @Uid
    var userId: Int? = null

    //轨迹点
    var trip: List<String> = ArrayList()

    //停车点
    var parkList: List<ParkingAddressDb> = ArrayList()

    //开始位置
    var startLocation: String = ""

    //结束位置
    var endLocation: String = ""

    //开始时间
    var startTime: String = ""

    //结束时间
    var endTime: String = ""

    //真实路径url
    var wayUrl: String = ""

    //文件名
    var fileName: String = ""

    //地图类型
    var mapType: Int = 1
}
