/*
 * Drive detail record whose parcel form comes from a custom Parceler companion rather than
 * generated code. write emits every field in a fixed order, and create builds a fresh instance,
 * reading the fields back in that order. Most fields have private setters, so outside code can
 * read them, but only this class and its companion assign them.
 */
package com.daltador.report.net.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class DrivesDetail : Parcelable {

    var startingLocation: String? = null
        private set
    var endLocation: String? = null
        private set
    var startingPoint: String? = null
        private set
    var endPoint: String? = null
        private set
    /**
     * endTime, startTime, wayUrl, feeremark and id keep public setters, unlike the other fields.
     */
    var endTime: String? = null
    var startTime: String? = null

    var wayUrl: String? = null
    var imgUrls: MutableList<String>? = null
        private set

    var feeremark: String? = null

    var type: Int? = null
        private set
    var distance: Double? = null
        private set
    var duration: Double? = null
        private set
    var id: String? = null
    var status: Int? = null
        private set
    var purposeId: Int? = null
        private set
    var purposeName: String? = null
        private set
    var toll: Double? = null
        private set
    var parkingfee: Double? = null
        private set
    var mergeType: Int? = null
        private set
    var mapType: Int? = null
        private set

    /**
     * Parcelize would otherwise write only primary-constructor properties, and this class has
     * none, so this companion supplies the whole parcel layout.
     */
    companion object : Parceler<DrivesDetail> {
        /**
         * writeString and writeStringList both accept null, and Int and Double go through
         * writeValue so that nulls are kept.
         */
        override fun DrivesDetail.write(parcel: Parcel, flags: Int) {
            parcel.writeString(startingLocation)
            parcel.writeString(endLocation)
            parcel.writeString(startingPoint)
            parcel.writeString(endPoint)
            parcel.writeString(endTime)
            parcel.writeString(startTime)
            parcel.writeString(wayUrl)
            parcel.writeStringList(imgUrls)
            parcel.writeString(feeremark)
            parcel.writeValue(type)
            parcel.writeValue(distance)
            parcel.writeValue(duration)
            parcel.writeString(id)
            parcel.writeValue(status)
            parcel.writeValue(purposeId)
            parcel.writeString(purposeName)
            parcel.writeValue(toll)
            parcel.writeValue(parkingfee)
            parcel.writeValue(mergeType)
            parcel.writeValue(mapType)
        }

        /**
         * Reads must mirror write's order exactly, since a mismatch reads strings as numbers or
         * the reverse and corrupts every later field.
         */
        override fun create(parcel: Parcel): DrivesDetail = DrivesDetail().apply {
            startingLocation = parcel.readString()
            endLocation = parcel.readString()
            startingPoint = parcel.readString()
            endPoint = parcel.readString()
            endTime = parcel.readString()
            startTime = parcel.readString()
            wayUrl = parcel.readString()
            // Returns null when a null list was written, otherwise a new mutable ArrayList.
            imgUrls = parcel.createStringArrayList()
            feeremark = parcel.readString()
            // as Int? accepts the null that readValue returns for a written null, but a value of
            // another type throws ClassCastException.
            type = parcel.readValue(Int::class.java.classLoader) as Int?
            distance = parcel.readValue(Double::class.java.classLoader) as Double?
            duration = parcel.readValue(Double::class.java.classLoader) as Double?
            id = parcel.readString()
            status = parcel.readValue(Int::class.java.classLoader) as Int?
            purposeId = parcel.readValue(Int::class.java.classLoader) as Int?
            purposeName = parcel.readString()
            toll = parcel.readValue(Double::class.java.classLoader) as Double?
            parkingfee = parcel.readValue(Double::class.java.classLoader) as Double?
            mergeType = parcel.readValue(Int::class.java.classLoader) as Int?
            mapType = parcel.readValue(Int::class.java.classLoader) as Int?
        }
    }


}
