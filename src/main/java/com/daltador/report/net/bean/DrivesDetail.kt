package com.daltador.report.net.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class DrivesDetail : Parcelable {

    /**
     * Private setters leave these read-only outside the class; endTime, startTime, wayUrl,
     * feeremark and id stay writable.
     */
    var startingLocation: String? = null
        private set
    var endLocation: String? = null
        private set
    var startingPoint: String? = null
        private set
    var endPoint: String? = null
        private set
    var endTime: String? = null
    var startTime: String? = null

    var wayUrl: String? = null
    /**
     * Only the reference is locked; callers can still change the list's contents.
     */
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


}
