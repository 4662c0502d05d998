/*
 * Handles the network side of a journey tracker. uploadJourney writes a track file through
 * MainManager, starts an OssUploader upload of it, reads the file back to add up the distance
 * between its points, and hands a JourneyResultRunnable to the uploader's callback.
 * uploadJourneyFile stores the last URL, then posts the bean as JSON once for each journey way
 * name, using MainManager.journeyUploadMap as the guard. uploadPermissionSetting gathers
 * permission and device state into a PermissionBean and posts it. Every request goes through the
 * lazy drivingApi and buildRequestBody on MainManager.scope with the IO dispatcher.
 */
package com.daltador.stepcounter.core.net

import android.Manifest
import app.constants.KeyConstants
import app.constants.OssUploader
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import cn.hutool.core.date.DateTime
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.google.gson.Gson
import com.gyf.cactus.Cactus
import com.gyf.cactus.ext.rxLaunch
import com.daltador.stepcounter.utils.GsonUtils
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.stepcounter.core.bean.PermissionBean
import com.daltador.stepcounter.core.bean.UploadBean
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.db.DBJourneyHelper
import com.daltador.stepcounter.utils.LogUtils
import com.daltador.stepcounter.utils.DeviceInfoUtils
import com.tencent.bugly.crashreport.CrashReport
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody
import permission.PermissionRequest
import app.storage.StorageRegistry

/**
 * @Description 请求逻辑封装
 */
class StepRequest {

    /**
     * Millisecond time of the last accepted uploadJourney call; starting at 0 lets the first call
     * pass the 5-second check.
     */
    private var lastUploadTime: Long = 0L
    private var startTime: Long = DateTime.now().time
    /**
     * Cleared, together with task, by cancelTimer.
     */
    private var timer: Timer? = null
    private var task: TimerTask? = null

    /**
     * The API proxy is built once, on first use; for permission uploads that first use happens
     * inside the IO context.
     */
    private val drivingApi: DrivingApi by lazy {
        // 读取调试开关（结果未使用）
        StorageRegistry.getStorage("key_driving").getBoolean("is_debug", false)
        NetClient.client().create(DrivingApi::class.java)
    }

    companion object {
        /**
         * The string is well formed, so parse returns a real type and every body here is sent as
         * UTF-8 JSON.
         */
        private val JSON: MediaType? = MediaType.parse("application/json; charset=utf-8")
        /**
         * Serialises the map with a new Gson, e.g. mapOf("purview" to "{...}") becomes
         * {"purview":"{...}"}, so nested JSON is sent as a string value.
         */
        private fun buildRequestBody(request: StepRequest, params: Map<*, *>): RequestBody {
            val str = Gson().toJson(params)
            return RequestBody.create(JSON, str)
        }
    }

    /**
     * Cancels and drops both objects so that later calls find null and do nothing; purge also
     * removes cancelled tasks from the timer queue. Exceptions are reported to Bugly and are not
     * rethrown.
     */
    fun cancelTimer() {
        try {
            timer?.let {
                it.cancel()
                it.purge()
                timer = null
            }
            task?.let {
                it.cancel()
                task = null
            }
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
        }
    }

    /**
     * fileName has no ".txt" suffix; it is appended below. Calls within 5 seconds of the last
     * accepted one are dropped without calling either callback.
     */
    fun uploadJourney(
        fileName: String,
        bean: UploadBean?,
        bSuccess: Boolean,
        onSuccess: () -> Unit,
        onFailure: ((Int) -> Unit)?
    ) {
        // 5 秒内只允许上传一次，避免重复记录
        if (DateTime.now().time - lastUploadTime > 5000) {
            // The time is set before the asynchronous write, so a second call that arrives during
            // the write is also rejected.
            lastUploadTime = DateTime.now().time
            MainManager.writeFile(bSuccess, fileName) { isWritten ->
                if (isWritten) {
                    // If the directory is null, the concatenation yields a path starting with
                    // "null". That file does not exist, so the check below reports -2.
                    val mFilName =
                        Cactus.a().a?.filesDir?.absolutePath + '/' + fileName + ".txt"
                    val file = File(mFilName)
                    LogUtils.i(
                        "mi_driving",
                        "file:${file.absolutePath},${file.exists()}"
                    )
                    if (!file.exists()) {
                        onFailure?.invoke(-2)
                        // Leaves only the writeFile lambda, so no upload is started.
                        return@writeFile
                    }
                    val provider = OssUploader(Cactus.a().a, KeyConstants.ACCESS_KEY_ID, KeyConstants.ACCESS_KEY_SECRET)
                    provider.initClient()
                    val s = mFilName
                    // The remote key is the prefix plus the file name, e.g. trip.txt becomes
                    // android/journey/trip.txt.
                    provider.upload("android/journey/" + file.name, s)
                    val builder = StringBuilder()
                    try {
                        // Lines are joined without separators, so points split across lines merge
                        // into one string; only commas separate points.
                        val inputStream: InputStream = FileInputStream(File(mFilName))
                        val isr = InputStreamReader(inputStream, "UTF-8")
                        val br = BufferedReader(isr)
                        // use closes the reader even if reading throws. A read error leaves
                        // builder holding whatever was read before it.
                        br.use {
                            var mimeTypeLine: String?
                            while ((br.readLine().also { mimeTypeLine = it }) != null) {
                                builder.append(mimeTypeLine)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val coordinates = mutableListOf<LatLng>()
                    var distanceCount = 0.0
                    try {
                        // Each comma-separated "lat|lng" entry becomes a LatLng, and entries with
                        // fewer than two parts are skipped. For example, "30.1|120.2,30.2|120.3,"
                        // gives two points. A non-numeric part throws, and the catch below resets
                        // the distance to 0.
                        builder.toString().split(",").forEach { s ->
                            val line = s.split("|")
                            if (line.size >= 2) {
                                coordinates.add(LatLng(line[0].toDouble(), line[1].toDouble()))
                            }
                        }
                        // For n points the range 0..n-2 covers n-1 segments; with 0 or 1 point the
                        // range is empty and the distance stays 0.
                        for (i in 0..coordinates.size - 2) {
                            val d = AMapUtils.calculateLineDistance(
                                coordinates[i],
                                coordinates[i + 1]
                            )
                            LogUtils.d("distance_step:$d")
                            // Segments longer than 100 m are left out, e.g. legs of 40, 250 and 60
                            // m add up to 100 m.
                            if (d <= 100) {
                                distanceCount += d
                            }
                        }
                    } catch (ex: Exception) {
                        distanceCount = 0.0
                    }
                    // The distance in metres is stored on the bean; a null bean is left untouched.
                    bean?.distance = distanceCount
                    // The runnable gets the bean, this request, the file and both callbacks, so
                    // the upload result can carry on with them.
                    provider.callback =
                        JourneyResultRunnable(bean, this, file, onSuccess, onFailure)
                } else {
                    LogUtils.e("mi_driving", "writeFile failed")
                }
            }
        }
    }

    /**
     * 权限配置
     */
    fun uploadPermissionSetting() {
        // Stays empty when no context is available, and the request then sends an empty "purview".
        var userInfo = ""
        val top = Cactus.a().a
        val locType = MainManager.lastLocation?.errorCode
        val options = MainManager.locationOption
        val permission = PermissionBean()
        val fenceList = MainManager.positionCache?.getFenceList()
        var customerId = ""
        // Uses the customId of the last cached fence, or an empty string when there are no fences.
        if (!fenceList.isNullOrEmpty()) {
            customerId = fenceList.last().customId
        }
        top?.let { context ->
            permission.apply {
                location = DeviceInfoUtils.hasLocationPermission(context)
                backgroundLocation =
                    PermissionRequest.isGranted(
                        context,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )
                // Reported as true when no runtime permission is needed; on Huawei both the
                // standard and the HMS permission must be granted.
                if (DeviceInfoUtils.noActivityPermissionNeeded()) {
                    activityRecognition = true
                } else {
                    if (DeviceInfoUtils.isHuawei()) {
                        activityRecognition = DeviceInfoUtils.hasActivityRecognitionPermission(context)
                                && ContextCompat.checkSelfPermission(
                            top,
                            "com.huawei.hms.permission.ACTIVITY_RECOGNITION"
                        ) == PackageManager.PERMISSION_GRANTED
                    } else {
                        activityRecognition = DeviceInfoUtils.hasActivityRecognitionPermission(context)
                    }
                }
                phoneState =
                    PermissionRequest.isGranted(context, Manifest.permission.READ_PHONE_STATE)
                optimizations = DeviceInfoUtils.isIgnoringBatteryOptimizations(context)
                storage =
                    PermissionRequest.isGranted(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                notification = NotificationManagerCompat.from(context).areNotificationsEnabled()
                airPlane = MainManager.airPlaneMode
                brand = Build.BRAND.lowercase(Locale.getDefault())
                // Without location options scanTime is 0; without a last location locType is 0.
                scanTime = options?.interval ?: 0
                wifi = MainManager.wifiState()
                this.locType = locType ?: 0
                this.customerId = customerId
            }
            userInfo = MainManager.gson.toJson(permission)
        }
        // Both handlers are empty, so the outcome of this request is never reported back.
        MainManager.scope.rxLaunch<ZMResponse<Any>> {
            block = {
                withContext(Dispatchers.IO) {
                    val param = buildRequestBody(this@StepRequest, mapOf("purview" to userInfo))
                    drivingApi.uploadPermission(param)
                }
            }
            onSuccess = {
            }
            onError = {
            }
        }
    }

    /**
     * 上传行程文件
     * @param urls List<String>
     * @param bean UploadBean?
     * @param file File
     * @param onSuccess () -> Unit
     * @param onFailure ((Int) -> Unit)?
     */
    internal suspend fun uploadJourneyFile(
        urls: List<String>,
        bean: UploadBean?,
        file: File,
        onSuccess: () -> Unit,
        onFailure: ((Int) -> Unit)?
    ) {

        // last() throws on an empty list, so at least one URL is required; the last one is stored
        // through DBJourneyHelper.
        val url = urls.last().toString()
        DBJourneyHelper.updateJourney(url)
        // 返回 true，代表已经上传了，返回 false，则发送到服务器
        val receivedMap = MainManager.journeyUploadMap

        // Keyed by the stored journey way name, or an empty string if none is stored. A missing or
        // false entry means this way has not been sent yet. Setting it to true before the request
        // makes a repeat call return without sending.
        val receivedWay = receivedMap[StorageRegistry.getStorage("driving")
            .getString("journey_way_name").orEmpty()] as Boolean?
        if (receivedWay == null || !receivedWay) {
            receivedMap[StorageRegistry.getStorage("driving")
                .getString("journey_way_name").orEmpty()] = true
            if (!MainManager.skipDistanceOffset) {
                // Unless skipDistanceOffset is set, 500 is added, e.g. 1234.5 becomes 1734.5.
                bean?.distance = (bean?.distance ?: 0.0) + 500
            }

            MainManager.scope.rxLaunch<ZMResponse<String>> {
                block = {
                    withContext(Dispatchers.IO) {
                        // The bean goes through a JSON round trip to become a map that
                        // buildRequestBody can serialise.
                        val param = Gson().toJson(bean)
                        val bodyMap = GsonUtils.fromJson(param, MutableMap::class.java) as Map<*, *>
                        val body = buildRequestBody(this@StepRequest, bodyMap)
                        drivingApi.uploadJourney(body)
                    }
                }
                // SuccessRunnable is posted to AppHandlers.handler, so the callbacks run on that
                // handler's thread. The map entry keyed by bean.wayUrl is then set to false.
                this.onSuccess = { response: ZMResponse<String>? ->
                    handlers.AppHandlers.handler.post(
                        SuccessRunnable(
                            response,
                            this@StepRequest,
                            onSuccess,
                            file,
                            onFailure
                        )
                    )
                    receivedMap[bean?.wayUrl] = false
                }
                // On failure ErrorRunnable is posted in the same way, and the same wayUrl entry is
                // set to false.
                onError = {
                    handlers.AppHandlers.handler.post(
                        ErrorRunnable(
                            onFailure
                        )
                    )
                    receivedMap[bean?.wayUrl] = false
                }
            }
        }
    }

}
