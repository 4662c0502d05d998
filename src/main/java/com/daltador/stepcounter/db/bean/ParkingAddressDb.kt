/*
 * ObjectBox entity, also Parcelable, for one stop on a trip, with its position held as strings.
 */
package com.daltador.stepcounter.db.bean

import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import kotlinx.parcelize.Parcelize

//停靠点数据库实体类
@Entity
@Parcelize   //序列化
class ParkingAddressDb : Parcelable {

    @Id
    var id: Long = 0

    var duration: String? = null

    var address: String? = null

    var longitude: String? = null

    var latitude: String? = null

    var currentTime: Long? = null
    /**
     * Links the stop to a Journey only through this id value.
     */
    var journeyId:Long? = null
}
