/*
 * Handles the result of uploading a manual drive's track files and, on success, turns the
 * AddDrivesActivity form into a journey record. It first checks that the track text file exists in
 * the bucket, creating the activity's OSS client if it has none yet. It then validates the entered
 * start and end times and builds an UploadBean, which the activity's view model inserts. Every
 * failure path hides the progress dialog and shows the activity's error view instead.
 */
package com.daltador.report.newui.activities

import android.text.TextUtils
import android.view.View
import com.alibaba.sdk.android.oss.OSSClient
import com.daltador.report.utils.ToastUtils
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.db.bean.UploadBean
import app.constants.OssUploader
import overlay.RouteOverlay
import app.storage.StorageRegistry
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class UploadResultHandler(
    private val activity: AddDrivesActivity,
    private val key: String,
    private val overlay: RouteOverlay
) : OssUploader.UploadCallback {

    override fun onResult(success: Boolean, keyList: List<String>) {
        if (success) {
            // The track file is named after the key, so key abc gives abc.txt, and only that bare
            // name goes into the object key below.
            val txtFilePath = "${activity.filesDirPath}$key.txt"
            val txtName = File(txtFilePath).name
            // A nonzero user_id_pro adds a per-user folder: with id 42 the key is the manual path
            // plus 42/abc.txt, and with 0 it is the manual path plus abc.txt.
            val userIdPro = StorageRegistry.getStorage("driving").getInt("user_id_pro", 0)
            // Object key of the uploaded track file in the bucket
            val fileId = if (userIdPro != 0) {
                "${MainManager.getManualPath()}$userIdPro/$txtName"
            } else {
                "${MainManager.getManualPath()}$txtName"
            }

            // The client is stored on the activity, so later results reuse the one created here.
            if (activity.ossClient == null) {
                activity.ossClient = OssUploader.newOssClient() as OSSClient
            }

            val exist = activity.ossClient?.doesObjectExist(oss.OssConfig.bucketName, fileId) ?: false
            if (exist) {
                if (keyList.isNotEmpty()) {
                    // The last key in the list is stored as the journey's track URL.
                    val logUrl = keyList.last()
                    val startStr =
                        "${activity.selectedDate} ${activity.viewBinding?.tvStartTime?.text}:00"
                    val endStr = "${activity.selectedDate} ${activity.viewBinding?.tvEndTime?.text}:00"

                    // Each time view's text gets :00 appended to match this pattern, and
                    // non-lenient parsing rejects out-of-range fields such as hour 25 instead of
                    // rolling them over.
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
                        isLenient = false
                    }

                    val startDate = runCatching { sdf.parse(startStr) }.getOrNull()
                    val endDate = runCatching { sdf.parse(endStr) }.getOrNull()

                    // A missing or unparsable time, or an end that is not strictly after the
                    // start, stops the insert: equal times such as 09:00 and 09:00 fail the before
                    // check.
                    if (startDate == null || endDate == null || !startDate.before(endDate)) {
                        activity.runOnUiThread {
                            ToastUtils.showToastText(activity, "终点时间必须大于起点")
                            activity.dismissPD()
                            activity.viewBinding?.errorView?.visibility = View.VISIBLE
                        }
                        return
                    }

                    val startPos = overlay.startLatLng
                    val endPos = overlay.endLatLng
                    val bean = UploadBean().apply {
                        this.distance = activity.distance
                        this.endLocation = "${endPos.latitude},${endPos.longitude}"
                        this.endPoint = activity.endAddress
                        this.mapType = 1
                        this.isManual = 1
                        this.startTime = startStr
                        this.endTime = endStr
                        this.startingLocation = "${startPos.latitude},${startPos.longitude}"
                        this.startingPoint = activity.startAddress
                        // Fee inputs that are empty or not numbers fall back to 0.0.
                        this.toll = activity.viewBinding?.tollInput?.text.toString().toDoubleOrNull() ?: 0.0
                        this.parkingFee = activity.viewBinding?.parkingInput?.text.toString().toDoubleOrNull() ?: 0.0
                        if (!TextUtils.isEmpty(activity.viewBinding?.otherFeeInput?.text.toString())) {
                            this.feeRemark = activity.viewBinding?.otherFeeInput?.text.toString()
                        }
                        this.type = activity.type
                        activity.purposeId?.let { this.purposeId = it }
                        this.wayUrl = logUrl
                    }
                    activity.addDrivesViewModel.insertJourney(bean)
                } else {
                    activity.dismissPD()
                    activity.viewBinding?.errorView?.visibility = View.VISIBLE
                }
            } else {
                activity.dismissPD()
                activity.viewBinding?.errorView?.visibility = View.VISIBLE
            }
        } else {
            activity.dismissPD()
            activity.viewBinding?.errorView?.visibility = View.VISIBLE
        }
    }
}
