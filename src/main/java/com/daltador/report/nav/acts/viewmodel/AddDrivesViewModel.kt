/*
 * Saves a manually entered drive by serialising the route into a timestamped text file and
 * uploading it to OSS. Once the upload returns a URL, the drive is sent as a journey insert to the
 * driving API. insertResult carries the outcome to observers: the server's data as a string on
 * success, and null for an empty route, a failed upload, an unsuccessful response or an error.
 * addHisJourney runs the file and upload steps and hands the built UploadBean to insertJourney,
 * which also accepts a prepared bean directly.
 */
package com.daltador.report.nav.acts.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.gyf.cactus.ext.rxLaunch
import com.daltador.stepcounter.utils.GsonUtils
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.stepcounter.core.bean.UploadBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import app.constants.KeyConstants
import app.constants.OssUploader
import app.storage.StorageRegistry
import cn.hutool.core.date.DateUtil
import com.amap.api.maps.model.LatLng
import com.gyf.cactus.Cactus
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.utils.FileUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

class AddDrivesViewModel : BaseViewModel() {

    /**
     * Written with value on the direct paths and with postValue inside the upload callback.
     */
    val insertResult = SingleLiveEvent<String?>()

    /**
     * Saves a drive added by hand as the new add-drive screen does: the route is written to a track file, uploaded
     * to OSS, and the journey inserted with the file's URL. It starts at [startSeconds] (now when 0) on [date].
     */
    fun addHisJourney(
        date: String, dateMillis: Long, startSeconds: Long, startAddress: String?, endAddress: String?, distance: Double,
        routePoints: List<LatLng>?, type: Int, purposeId: Int?, filePath: String, purpose: String, remark: String
    ) {
        // Returning here skips the file and the upload, and it guarantees that first() and last()
        // below have an element.
        if (routePoints.isNullOrEmpty()) {
            insertResult.value = null
            return
        }
        // Each point is written as latitude|longitude|0|random value
        val route = routePoints.joinToString(",") { "${it.latitude}|${it.longitude}|0|${Random.nextInt(20, 120)}" }
        // One timestamp names both the local file and the OSS object, so the two stay matched;
        // date and hour are run together with no separator.
        val stamp = SimpleDateFormat("yyyy-MM-ddHH:mm:ss:SSS", Locale.getDefault()).format(Date())
        FileUtils.writeFile(route, "$stamp.txt")
        val userId = StorageRegistry.instance.getStorage("driving").getInt("user_id_pro", 0)
        // A stored id of 0 puts the object directly under the manual path; otherwise it goes in a
        // per-user folder, e.g. id 42 gives the manual path followed by "42/".
        val ossPathPrefix = if (userId == 0) MainManager.getManualPath() else "${MainManager.getManualPath()}$userId/"
        // startSeconds is epoch seconds scaled to milliseconds, and only its time of day is kept
        // and joined to date, so 0 gives the current clock time on the given date.
        val startMillis = if (startSeconds == 0L) System.currentTimeMillis() else startSeconds * 1000
        val startTime = "$date ${DateUtil.formatTime(Date(startMillis))}"
        OssUploader(Cactus.h.a().c, KeyConstants.primaryKey, KeyConstants.secondaryKey).apply {
            initClient()
            callback = OssUploader.UploadCallback { success, urls ->
                if (success != true || urls.isEmpty()) {
                    insertResult.postValue(null)
                    return@UploadCallback
                }
                val bean = UploadBean().apply {
                    this.distance = distance
                    this.startingPoint = startAddress
                    this.endPoint = endAddress
                    this.startingLocation = "${routePoints.first().latitude},${routePoints.first().longitude}"
                    this.endLocation = "${routePoints.last().latitude},${routePoints.last().longitude}"
                    this.startTime = startTime
                    // Start and end get the same value, so the stored journey has zero duration.
                    this.endTime = startTime
                    this.isManual = 1
                    this.type = type
                    this.purposeId = purposeId
                    // An empty remark leaves feeRemark at the bean's default.
                    if (remark.isNotEmpty()) this.feeRemark = remark
                    // Only the last returned URL is stored as the route file.
                    this.wayUrl = urls.last()
                }
                viewModelScope.launch { insertJourney(bean) }
            }
            // The callback is set before upload starts, and the local path joins filePath with the
            // name writeFile received, so the upload finds the file only if filePath is the folder
            // writeFile used.
            upload(ossPathPrefix + "$stamp.txt", "$filePath$stamp.txt")
        }
    }

    fun insertJourney(bean: UploadBean) {

        viewModelScope.rxLaunch<ZMResponse<Boolean>> {
            block = {
                withContext(Dispatchers.IO) {
                    drivingApi.insertJourney(
                        (GsonUtils.fromJson(Gson().toJson(bean), Map::class.java) as Map<Any, Any>).toJsonBody()
                    )
                }
            }
            // A successful response with null data also yields null, so observers cannot tell it
            // apart from a failure.
            onSuccess = {
                if (it.success) {
                    insertResult.value = it.data?.toString()
                } else {
                    insertResult.value = null
                }
            }
            onError = {
                insertResult.value = null
            }
        }
    }
}
