/*
 * Runs the app's account, settings, update, work-hour and upload requests on viewModelScope,
 * through either rxLaunch or latestRequestRunner. Each request's results go to handler objects,
 * and most of them are built with this view model. onAutoJourney starts one journey sync at a
 * time, tracked by syncJob and the syncing flag. Sensor files are gathered from filesDir and
 * sensor_pending, sorted, and passed to uploadSensorFile. That method uses pendingPaths to avoid
 * queuing a path twice and keeps each OssUploader in uploadTasks under its file path.
 * buildUploadParts turns image paths into the multipart parts that uploadImages sends.
 */
package com.daltador.report.newui.viewmodel

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gyf.cactus.Cactus
import com.gyf.cactus.ext.rxLaunch
import com.daltador.report.pnetwork.bean.LoginModel
import com.daltador.report.pnetwork.bean.UpdateBean
import com.daltador.report.pnetwork.bean.UserInfoData
import com.daltador.report.pnetwork.bean.WorkHour
import com.daltador.stepcounter.core.manager.FileModifiedComparator
import com.daltador.stepcounter.core.manager.JourneyFileFilter
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.core.manager.NonEmptyJourneyFileFilter
import com.daltador.stepcounter.db.JourneySyncResult
import com.daltador.stepcounter.viewmodel.BaseViewModel
import java.io.File
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.storage.StorageRegistry
import app.constants.KeyConstants
import app.constants.OssUploader

class AppViewModel : BaseViewModel() {

    /**
     * Maps each file's absolute path to the uploader made for its latest attempt; a retry
     * overwrites the entry for the same path.
     */
    val uploadTasks = ConcurrentHashMap<String, OssUploader>()
    /**
     * Holds the absolute paths of queued sensor uploads. uploadSensorFile adds a path on a first
     * attempt and removes it when the file is skipped as current, missing or empty.
     */
    val pendingPaths = ConcurrentHashMap.newKeySet<String>()
    /**
     * Holds the running journey sync; onAutoJourney starts a new one only when this is null or no
     * longer active.
     */
    var syncJob: Job? = null

    /**
     * One-shot events for the UI, meant to be fed by the handler objects passed to the requests
     * below.
     */
    val loginEvent = SingleLiveEvent<Boolean>()
    val loginResult = SingleLiveEvent<LoginModel>()
    val logoutEvent = SingleLiveEvent<Boolean>()
    var userInfo = SingleLiveEvent<UserInfoData>()
    var nickNameEvent = SingleLiveEvent<Boolean>()
    var emailEvent = SingleLiveEvent<Boolean>()
    var configEvent = SingleLiveEvent<Boolean>()
    var updateInfo = SingleLiveEvent<UpdateBean>()
    var updateInfoLatest = SingleLiveEvent<UpdateBean>()
    var workHours = SingleLiveEvent<List<WorkHour>>()
    var pushEvent = SingleLiveEvent<Boolean>()
    var workHourEvent = SingleLiveEvent<Boolean>()
    var cancellationEvent = SingleLiveEvent<Boolean>()
    var detectionEvent = SingleLiveEvent<Boolean>()
    val requestFinished = SingleLiveEvent<Unit>()
    internal val journeyEvent = SingleLiveEvent<JourneySyncResult>()
    /**
     * A plain MutableLiveData starting at false, so unlike the one-shot events it keeps its last
     * value for new observers.
     */
    val syncing = MutableLiveData(false)
    val stringEventFirst = SingleLiveEvent<String>()
    val stringEventSecond = SingleLiveEvent<String>()
    val listEvent = SingleLiveEvent<List<String>>()

    /**
     * Runs the login through a LoginRxBlock bound to viewModelScope, so the request stops when the
     * view model is cleared.
     */
    fun login(username: String, verify: String) {
        rxLaunch(viewModelScope, LoginRxBlock(this, username, verify))
    }

    /**
     * In this builder form, block performs the request and onSuccess/onError receive handler
     * objects holding this view model; the methods below repeat the same shape.
     */
    fun sendCode(loginName: String) {
        rxLaunch(viewModelScope) {
            block = { sendCodeRequest(loginName) }
            onSuccess = SendCodeSuccess(this@AppViewModel)
            onError = SendCodeFailure(this@AppViewModel)
        }
    }

    fun updateNickName(name: String) {
        rxLaunch(viewModelScope) {
            block = { requestUpdateNickName(name) }
            onSuccess = UpdateNickNameSuccess(this@AppViewModel)
            onError = UpdateNickNameFailure(this@AppViewModel)
        }
    }

    fun updateUserEmail(email: String) {
        rxLaunch(viewModelScope) {
            block = { updateUserEmailRequest(email) }
            onSuccess = UpdateUserEmailSuccess(this@AppViewModel)
            onError = UpdateUserEmailFailure(this@AppViewModel)
        }
    }

    /**
     * Both values may be null and are passed to the request unchanged.
     */
    fun updateUserConfig(boiling: Int?, XL: String?) {
        rxLaunch(viewModelScope) {
            block = { updateUserConfigRequest(boiling, XL) }
            onSuccess = UpdateUserConfigSuccess(this@AppViewModel)
            onError = UpdateUserConfigFailure(this@AppViewModel)
        }
    }

    fun queryOrderStatus(orderId: String?, productId: Int) {
        rxLaunch(viewModelScope) {
            block = { queryOrderStatusRequest(orderId, productId) }
            onSuccess = QueryOrderStatusResponseHandler(this@AppViewModel)
            onError = QueryOrderStatusErrorHandler(this@AppViewModel)
        }
    }

    fun updateUserInfo(userName: String?, sex: Int?) {
        rxLaunch(viewModelScope) {
            block = { updateUserInfoRequest(userName, sex) }
            onSuccess = UpdateUserInfoCallback(userName, sex, this@AppViewModel)
            onError = UpdateUserInfoError(this@AppViewModel)
        }
    }

    /**
     * Goes through latestRequestRunner under the key "user-info" instead of rxLaunch;
     * fetchWorkingHours uses the same runner with its own key.
     */
    fun fetchUserInfo() {
        latestRequestRunner.launchLatest("user-info") {
            block = { fetchUserInfoOnIo(this@AppViewModel) }
            onSuccess = UserInfoSuccessHandler(this@AppViewModel)
            onError = UserInfoErrorHandler(this@AppViewModel)
        }
    }

    /**
     * Sends logoutRequest with the logout handlers; clearAccount is a separate request that runs
     * cancellationIo.
     */
    fun deleteAccount() {
        rxLaunch(viewModelScope) {
            block = { logoutRequest() }
            onSuccess = LogoutResponseHandler(this@AppViewModel)
            onError = LogoutErrorHandler(this@AppViewModel)
        }
    }

    fun requestUpdate(isAuto: Boolean) {
        // Lowercases the device brand with the default locale before matching it. Some brands
        // share a label, and any brand not listed gets the else label.
        val channel = when (Build.BRAND.lowercase(Locale.getDefault())) {
            "xiaomi", "redmi" -> "小米"
            "honor" -> "honor"
            "oppo" -> "oppo"
            "vivo" -> "vivo"
            "huawei" -> "华为"
            "realme" -> "oppo"
            else -> "三星"
        }
        // The channel label, this view model and the isAuto flag are all handed to
        // RequestUpdateLaunch.
        rxLaunch(viewModelScope, RequestUpdateLaunch(channel, this, isAuto))
    }

    fun updatePushSwitch(type: Int) {
        rxLaunch(viewModelScope) {
            block = { updateUserPushRequest(type) }
            onSuccess = UpdateUserPushCallback(this@AppViewModel)
            onError = UpdateUserPushError(this@AppViewModel)
        }
    }

    fun fetchWorkingHours() {
        latestRequestRunner.launchLatest("working-hours") {
            block = { fetchWorkingHoursOnIo(this@AppViewModel) }
            onSuccess = WorkingHoursSuccessHandler(this@AppViewModel)
            onError = WorkingHoursErrorHandler(this@AppViewModel)
        }
    }

    fun updateWorkHour(monthHour: String) {
        rxLaunch(viewModelScope) {
            block = { updateWorkHourRequest(monthHour) }
            onSuccess = UpdateWorkHourCallback(this@AppViewModel)
            onError = UpdateWorkHourError(this@AppViewModel)
        }
    }

    fun clearAccount() {
        rxLaunch(viewModelScope) {
            block = { cancellationIo(this@AppViewModel) }
            onSuccess = CancellationSuccess(this@AppViewModel)
            onError = CancellationError(this@AppViewModel)
        }
    }

    fun collectUserInfoIfUpgraded() {
        // A missing stored value becomes an empty string. When the stored version equals the fixed
        // string below, no request is made.
        val version = StorageRegistry.getStorage("key_driving").getString("current_version", "") ?: ""
        if (version == "1.1.4.9") {
            return
        }
        // Unlike the other requests, these handlers are objects that take no view model.
        rxLaunch(viewModelScope) {
            block = { collectionUserInfoIo(this@AppViewModel) }
            onSuccess = CollectionUserInfoSuccess
            onError = CollectionUserInfoError
        }
    }

    fun fetchApiKey() {
        rxLaunch(viewModelScope) {
            block = { apiKeyIo(this@AppViewModel) }
            onSuccess = ApiKeyResponseHandler(this@AppViewModel)
            onError = ApiKeyErrorHandler(this@AppViewModel)
        }
    }

    fun setSwitchState(state: Int) {
        rxLaunch(viewModelScope) {
            block = { requestUpdateDetection(state) }
            onSuccess = UpdateDetectionSuccess(this@AppViewModel)
            onError = UpdateDetectionFailure(this@AppViewModel)
        }
    }

    fun fetchCoreMotion() {
        rxLaunch(viewModelScope) {
            // Here block is a CoreMotionIoCoroutine object rather than a lambda.
            block = CoreMotionIoCoroutine(this@AppViewModel)
            onSuccess = CoreMotionResponseHandler(this@AppViewModel)
            onError = CoreMotionErrorHandler(this@AppViewModel)
        }
    }

    /**
     * Builds the parts on the caller's thread before launching. A null URL list from the upload
     * reaches result as an empty list.
     */
    fun uploadImages(paths: List<String>?, result: (urls: List<String>) -> Unit) {
        val parts = buildUploadParts(paths)
        rxLaunch(viewModelScope, UploadFilesConfig(this, parts) { result(it.orEmpty()) })
    }

    fun onAutoJourney() {
        // Returns at once while a sync is still active. Otherwise it sets syncing on the calling
        // thread and launches syncJourney with the user id from "driving" storage, which defaults
        // to 0.
        if (syncJob != null && syncJob!!.isActive) return
        val userId = StorageRegistry.getStorage("driving").getInt("user_id_pro", 0)
        syncing.value = true
        syncJob = viewModelScope.launch {
            syncJourney(userId)
        }
    }

    fun uploadSensorFiles() {
        viewModelScope.launch {
            // If Cactus supplies no value here, the coroutine ends without uploading anything.
            val context = Cactus.h.a().c ?: return@launch
            // Joins the files in filesDir that match JourneyFileFilter with the non-empty ones in
            // sensor_pending. A directory that cannot be listed contributes nothing because of
            // orEmpty.
            val sensorFiles = context.filesDir?.listFiles(JourneyFileFilter)?.toList().orEmpty() +
                File(context.filesDir, "sensor_pending").listFiles(NonEmptyJourneyFileFilter)?.toList().orEmpty()
            // Sorts the files with FileModifiedComparator and starts each one at retryCount 0, so
            // every file goes through the pendingPaths check.
            sensorFiles.sortedWith(FileModifiedComparator<File>())
                .forEach { uploadSensorFile(it, 0) }
        }
    }

    fun uploadSensorFile(file: File, retryCount: Int) {
        val filePath = file.absolutePath
        // A file still being written by an active recording is left for a later pass
        if ((MainManager.isDriving || MainManager.sensorStarted) && MainManager.isCurrentFile(file)) {
            pendingPaths.remove(filePath)
            return
        }
        // A missing or zero-length file is deleted and dropped from pendingPaths instead of being
        // uploaded.
        if (!file.exists() || file.length() <= 0L) {
            file.delete()
            pendingPaths.remove(filePath)
            return
        }
        // On the first attempt a path already queued is not uploaded twice
        if (retryCount == 0 && !pendingPaths.add(filePath)) {
            return
        }
        // Creates a fresh uploader for every attempt and stores it under the path before
        // initClient and upload run.
        val uploader = OssUploader(Cactus.h.a().c, KeyConstants.ACCESS_KEY_ID, KeyConstants.ACCESS_KEY_SECRET)
        uploadTasks[filePath] = uploader
        uploader.initClient()
        // With user id 42 and a file named f.bin, the key is "android/sensor/42/f.bin". With an id
        // of 0 or below, it is "android/sensor/f.bin".
        val objectKey = (if (StorageRegistry.getStorage("driving").getInt("user_id_pro", 0) > 0)
            "android/sensor/" + StorageRegistry.getStorage("driving").getInt("user_id_pro", 0) + "/"
        else
            "android/sensor/") + file.name
        // The callback receives the path, the file and retryCount, so it knows which attempt it is
        // handling.
        uploader.callback = SensorFileUploadCallback(this, filePath, file, retryCount)
        uploader.upload(objectKey, filePath)
    }

    /**
     * Every part uses the form field "file" and a name made from a snowflake id, System.nanoTime
     * and ".jpg", whatever the source extension is.
     */
    fun buildUploadParts(paths: List<String>?): ArrayList<MultipartBody.Part> {
        val parts = ArrayList<MultipartBody.Part>()
        // A null or empty list still yields one part, with an empty body.
        if (paths.isNullOrEmpty()) {
            val fileName = "${MainManager.snowflake.next()}_${System.nanoTime()}.jpg"
            parts += MultipartBody.Part.createFormData(
                "file",
                fileName,
                RequestBody.create(MediaType.parse("multipart/form-data"), "")
            )
            return parts
        }

        paths.forEach { path ->
            val file = File(path)
            val fileName = "${MainManager.snowflake.next()}_${System.nanoTime()}.jpg"
            // Paths whose files do not exist are skipped silently, so the result can be empty when
            // none of the files exist.
            if (file.exists()) {
                val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
                parts += MultipartBody.Part.createFormData("file", fileName, requestFile)
            }
        }
        return parts
    }

}
