/*
 * Holds the state behind a journey screen: the paged journey list, the monthly summary, journey
 * detail, merge, split and delete, route point downloads and file uploads, each result published
 * through its own SingleLiveEvent. The list, summary and load-more queries go through
 * latestRequestRunner under the request keys in the companion object. The other operations use
 * rxLaunch on viewModelScope with a block, a success handler and an error handler. Paging state is
 * kept in page and pageSize: queryJourney resets page to 1, and load-more asks for page + 1 only
 * when no list request is active.
 */
package com.daltador.report.newui.viewmodel

import android.text.TextUtils
import com.daltador.report.pnetwork.ZMResponse
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.gyf.cactus.ext.rxLaunch
import com.daltador.report.MileageApp
import com.daltador.report.pnetwork.bean.AllMonthDrivesBean
import com.daltador.report.pnetwork.bean.DetailStatus
import com.daltador.report.pnetwork.bean.DrivesDetail
import com.daltador.report.pnetwork.bean.DrivingPoints
import com.daltador.report.pnetwork.bean.RouteModel
import com.daltador.report.pnetwork.bean.TravelPoint
import com.daltador.report.pnetwork.bean.UnclassifiedModel
import com.daltador.report.utils.DuplicateProcessToast
import com.daltador.report.utils.ResponseToast
import com.daltador.stepcounter.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.constants.OssUploader
import retrofit2.HttpException
import app.storage.StorageRegistry
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class UnclassifiedViewModel : BaseViewModel() {
    var pendingRequest: OssUploader? = null
    /**
     * Current page of the journey list. queryJourney sets it back to 1, and load-more builds its
     * request from it.
     */
    var page = 1
    /**
     * Page size sent with both the first-page and the load-more requests, 40 unless changed.
     */
    var pageSize = 40
    val unclassifiedModel = SingleLiveEvent<UnclassifiedModel>()
    val allMonthDrives = SingleLiveEvent<AllMonthDrivesBean?>()
    val route = SingleLiveEvent<RouteModel?>()
    val drivingPointsMap = SingleLiveEvent<HashMap<Int, List<DrivingPoints>?>?>()
    val travelPointsMap = SingleLiveEvent<HashMap<Int, List<TravelPoint>?>?>()
    val deleteResult = SingleLiveEvent<Boolean?>()
    val mergeResult = SingleLiveEvent<Boolean?>()
    val splitResult = SingleLiveEvent<Boolean?>()
    val journeyDetail = SingleLiveEvent<DrivesDetail?>()
    val saveStatus: SingleLiveEvent<DetailStatus?> = SingleLiveEvent<DetailStatus?>()
    /**
     * These four getters return the existing event objects rather than new ones: detailData is
     * journeyDetail, travelPoints is drivingPointsMap, mergeTravelPoints is travelPointsMap and
     * updateResult is mergeResult, so observers of either name see the same values.
     */
    val detailData get() = journeyDetail
    val travelPoints get() = drivingPointsMap
    val mergeTravelPoints get() = travelPointsMap
    val updateResult get() = mergeResult


    /**
     * Any load-more still in flight is cancelled before page is reset, so its page is not combined
     * with the new first page. The list and the all-month summary are then launched under separate
     * keys.
     */
    fun queryJourney(startTime: String, endTime: String) {
        cancelRequest(JOURNEY_LOAD_MORE_REQUEST)
        page = 1
        val size = pageSize

        // Read from the "driving" storage under the key user_id_pro, defaulting to 0 when absent,
        // and passed to the summary request.
        val accumulativeDay = StorageRegistry.instance.getStorage("driving").getInt("user_id_pro", 0)

        latestRequestRunner.launchLatest(JOURNEY_LIST_REQUEST, QueryJourneyLaunch(this, startTime, endTime, size))
        latestRequestRunner.launchLatest(JOURNEY_SUMMARY_REQUEST, QueryJourneyAllMonthLaunch(this, startTime, endTime, accumulativeDay))
    }

    fun queryJourneyLoadMore(startTime: String, endTime: String) {
        // Ignored while the first page or another load-more is still in flight, so the same page
        // is not requested twice.
        if (isRequestActive(JOURNEY_LIST_REQUEST) || isRequestActive(JOURNEY_LOAD_MORE_REQUEST)) {
            return
        }
        // For example, with page at 3 this requests page 4. page itself is not advanced here.
        val nextPage = page + 1
        val size = pageSize
        latestRequestRunner.launchLatest(JOURNEY_LOAD_MORE_REQUEST, QueryJourneyLoadMoreLaunch(this, startTime, endTime, nextPage, size))
    }

    /**
     * An empty url sets travelPointsMap to null without any request, so observers still get a
     * value. Otherwise type goes to the success handler along with the downloaded data.
     */
    fun queryJourneyOssPoint(type: Int, url: String) {
        if (TextUtils.isEmpty(url)) {
            travelPointsMap.value = null
            return
        }
        rxLaunch(viewModelScope) {
            block = { QueryJourneyOssPointBlock(this@UnclassifiedViewModel, url)() }
            onSuccess = QueryJourneyOssPointSuccess(type, this@UnclassifiedViewModel)
            onError = QueryJourneyOssPointError(this@UnclassifiedViewModel)
        }
    }

    /**
     * Same pattern as queryJourneyOssPoint, but an empty url clears drivingPointsMap and the
     * travel handlers are used.
     */
    fun queryJourneyTravel(type: Int, url: String) {
        if (TextUtils.isEmpty(url)) {
            drivingPointsMap.value = null
            return
        }
        rxLaunch(viewModelScope) {
            block = { QueryJourneyTravelBlock(this@UnclassifiedViewModel, url)() }
            onSuccess = QueryJourneyTravelSuccess(this@UnclassifiedViewModel, type)
            onError = QueryJourneyTravelError(this@UnclassifiedViewModel)
        }
    }

    fun deleteJourney(journeyId: Int) {
        rxLaunch(viewModelScope) {
            block = {
                withContext(Dispatchers.IO) {
                    try {
                        val response = api.deleteJourney(journeyId)
                        if (response.code == 508) {
                            MileageApp.getInstance().onTokenExpired()
                            return@withContext response
                        }
                        if (response.code == 529) {
                            MileageApp.getInstance().sHandler.post(DuplicateProcessToast)
                            return@withContext response
                        }
                        if (response.code != 200 && !TextUtils.isEmpty(response.msg)) {
                            MileageApp.getInstance().sHandler.post(ResponseToast(response))
                        }
                        return@withContext response
                    } catch (e: Exception) {
                        // Cancellation is rethrown rather than reported as a failed delete.
                        if (e is CancellationException) throw e
                        e.printStackTrace()
                        val message = when (e) {
                            is HttpException -> ""
                            is ConnectException -> ""
                            is UnknownHostException -> ""
                            is SocketTimeoutException -> ""
                            is InterruptedIOException -> ""
                            is JsonParseException -> ""
                            else -> e.message ?: ""
                        }
                        return@withContext ZMResponse.error(message)
                    }
                }
            }
            // The response, including an error response built in the catch block, is posted into
            // deleteResult through ResponsePoster.
            onSuccess = {
                ResponsePoster.postResponse(it, deleteResult)
            }
            // Reached only when the block itself fails without returning a response.
            onError = {
                deleteResult.value = false
            }
        }
    }

    /**
     * Null entries are dropped from tags and fileUrls, and a freshly constructed DetailStatus is
     * passed to the seven-argument saveDetailJourney.
     */
    fun saveDetailJourney(id: Int?, second: Double?, latitude: Double?, address: String?, tags: List<String?>?, fileUrls: List<String?>?) {
        val status = DetailStatus()
        saveDetailJourney(id, second, latitude, address, status, tags?.filterNotNull(), fileUrls?.filterNotNull())
    }

    fun getJourneyDetail(journeyId: Int?) {
        rxLaunch(viewModelScope) {
            block = { loadJourneyDetail(journeyId) }
            onSuccess = JourneyDetailSuccessHandler(this@UnclassifiedViewModel)
            onError = JourneyDetailErrorHandler(this@UnclassifiedViewModel)
        }
    }

    fun mergeJourney(journeyIds: MutableList<Int>) {
        rxLaunch(viewModelScope) {
            block = { loadMergeJourney(journeyIds) }
            onSuccess = MergeJourneySuccessHandler(this@UnclassifiedViewModel)
            onError = MergeJourneyErrorHandler(this@UnclassifiedViewModel)
        }
    }

    fun splitJourney(journeyId: Int?) {
        rxLaunch(viewModelScope) {
            block = { requestSplitJourney(journeyId) }
            onSuccess = { onSplitJourneySuccess(it) }
            onError = { onSplitJourneyError(it) }
        }
    }


    fun updateJourneyDetail(id: Int?, toll: Double?, parkingFee: Double?, remark: String?, images: List<String>, addressImages: List<String>) =
        saveDetailJourney(id, toll, parkingFee, remark, images, addressImages)

    /** Uploads [paths] into the user's folder; [result] gets their URLs (none when the upload fails). */
    fun uploadImages(paths: List<String>, userId: Int, result: (List<String>) -> Unit) =
        uploadFiles(paths, "$userId/") { result(it.orEmpty()) }

    /** Uploads the files at [paths] into the storage folder [subpath]; [result] gets their URLs, or null. */
    fun uploadFiles(paths: List<String>, subpath: String, result: (List<String>?) -> Unit) {
        rxLaunch<ZMResponse<List<String>>>(viewModelScope) {
            block = {
                withContext(Dispatchers.IO) {
                    // Each path becomes one multipart part under the form field "file", named
                    // after the file and typed multipart/form-data, so the parts keep the order of
                    // paths.
                    val parts = paths.map {
                        val file = java.io.File(it)
                        okhttp3.MultipartBody.Part.createFormData("file", file.name, okhttp3.RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), file))
                    }
                    longRunningApi.uploadParts(parts, subpath)
                }
            }
            // An unsuccessful response and a thrown error both reach result as null, so the
            // callback cannot tell them apart.
            onSuccess = { result(if (it.success) it.data else null) }
            onError = { result(null) }
        }
    }

    /**
     * Keys for latestRequestRunner and isRequestActive. The list and load-more keys are separate,
     * so queryJourney can cancel a pending load-more without touching the first-page request.
     */
    companion object {
        private const val JOURNEY_LIST_REQUEST = "journey-list"
        private const val JOURNEY_SUMMARY_REQUEST = "journey-summary"
        private const val JOURNEY_LOAD_MORE_REQUEST = "journey-more"
    }
}
