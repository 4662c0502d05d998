/*
 * Handles clicks for three screens, chosen by the type code: an email dialog, the about screen's
 * agreement link, and the add-drive form's submit. The submit path runs its checks in a fixed
 * order: addresses, then endpoint coordinates, then optional toll and parking fees, then start and
 * end times. It shows only the first failure as a toast and stops there. When every check passes,
 * it shows progress and writes the route points to a text file named by a timestamp. It then
 * passes that file to an OssUploader, whose result goes to UploadResultHandler.
 */
package com.daltador.report.dialogs

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.camera.camera2.internal.g0
import androidx.camera.core.impl.utils.PathJoin
import app.constants.KeyConstants
import app.constants.OssUploader
import app.storage.StorageRegistry
import com.alibaba.sdk.android.oss.common.OSSLog
import com.gyf.cactus.Cactus
import com.daltador.report.R
import com.daltador.report.newui.activities.AboutActivity
import com.daltador.report.newui.activities.AddDrivesActivity
import com.daltador.report.newui.activities.UploadResultHandler
import com.daltador.report.newui.activities.WebViewActivity
import com.daltador.report.utils.ToastUtils
import com.daltador.report.utils.ValidatorUtils
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.utils.FileUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random
import com.daltador.stepcounter.core.manager.GeoMath

class DialogClickHandler(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val dialog = target as JourneyEmailReport
                if (TextUtils.isEmpty(dialog.email)) {
                    ToastUtils.showFragmentToast(dialog, "请输入邮箱")
                } else if (dialog.email != null && ValidatorUtils.isValidEmail(dialog.email!!)) {
                    // The listener receives the email before the dialog is dismissed, so it runs
                    // while the dialog is still attached.
                    dialog.listener?.invoke(dialog.email!!)
                    dialog.dismissAllowingStateLoss()
                } else {
                    ToastUtils.showFragmentToast(dialog, "邮箱格式错误")
                }
            }

            1 -> {
                val activity = target as AboutActivity
                activity.startActivity(
                    Intent(activity, WebViewActivity::class.java).apply {
                        putExtras(Bundle().apply {
                            // WebViewActivity receives the page address as the "url" extra, taken
                            // from the agreement string resource.
                            putString("url", activity.resources.getString(R.string.agreement))
                        })
                    }
                )
            }

            else -> {
                val activity = target as AddDrivesActivity
                // Without a route overlay the click ends silently, with no toast and no
                // validation.
                val overlay = activity.routeOverlay ?: return
                // Each check sits in the else branch of the previous one, so at most one error
                // toast appears per click.
                var isValid = true

                if (activity.startAddress.isNullOrBlank() || activity.endAddress.isNullOrBlank()) {
                    ToastUtils.showToastText(activity, "请重新选择起点和终点")
                    isValid = false
                } else {
                    val start = activity.routeOverlay?.startPoint
                    val end = activity.routeOverlay?.endPoint
                    if (start == null || end == null ||
                        !GeoMath.isValid(start.latitude, start.longitude) ||
                        !GeoMath.isValid(end.latitude, end.longitude)
                    ) {
                        ToastUtils.showToastText(activity, "起点或终点坐标无效，请重新选择")
                        isValid = false
                    } else {
                        val toll = activity.viewBinding?.tollInput?.text?.toString().orEmpty()
                        val parking = activity.viewBinding?.parkingInput?.text?.toString().orEmpty()
                        // A blank fee is allowed, but a non-blank fee must parse as a non-negative
                        // double. For example, "12.5" passes, while "-3" and "abc" fail.
                        if (toll.isNotBlank() && toll.toDoubleOrNull()?.takeIf { it >= 0.0 } == null) {
                            ToastUtils.showToastText(activity, "请输入正确的过路费")
                            isValid = false
                        } else if (parking.isNotBlank() && parking.toDoubleOrNull()?.takeIf { it >= 0.0 } == null) {
                            ToastUtils.showToastText(activity, "请输入正确的停车费")
                            isValid = false
                        } else {
                            // Non-lenient parsing makes an out-of-range time such as 25:61 fail
                            // instead of rolling over into the next day.
                            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply { isLenient = false }
                            // The time views hold hours and minutes, so appending ":00" turns
                            // 08:30 into 08:30:00 after the selected date to match the pattern.
                            val startTime = "${activity.selectedDate} ${activity.viewBinding?.tvStartTime?.text}:00"
                            val endTime = "${activity.selectedDate} ${activity.viewBinding?.tvEndTime?.text}:00"
                            val startMillis = runCatching { sdf.parse(startTime)?.time }.getOrNull()
                            val endMillis = runCatching { sdf.parse(endTime)?.time }.getOrNull()
                            // A parse failure and equal times both count as invalid, so 08:30 to
                            // 08:30 is rejected.
                            if (startMillis == null || endMillis == null || startMillis >= endMillis) {
                                ToastUtils.showToastText(activity, "终点时间要大于起点时间")
                                isValid = false
                            }
                        }
                    }
                }

                if (isValid.not()) {
                    return
                }

                activity.showPD()
                // Each route point is written as latitude|longitude|0|random value
                val coordinates = ArrayList<String>()
                // If routePoints is null, the list stays empty and an empty route string is
                // written.
                activity.routePoints?.forEach { point ->
                    coordinates.add("${point.latitude}|${point.longitude}|0|${Random.nextInt(20, 120)}")
                }
                // joinToString separates entries with ", ", and removing spaces leaves a plain
                // comma list such as "1.0|2.0|0|57,1.1|2.1|0|33".
                val route = coordinates.joinToString().replace(" ", "")
                // This stamp names the local file, is passed to the result handler, and has no
                // separator between date and time.
                val stamp = SimpleDateFormat("yyyy-MM-ddHH:mm:ss:SSS", Locale.getDefault()).format(Date())
                FileUtils.writeFile(route, "$stamp.txt")

                OssUploader(Cactus.h.a().c, KeyConstants.primaryKey, KeyConstants.secondaryKey).apply {
                    val filePath = g0.a(activity.filesDirPath, stamp, ".txt")
                    val file = File(filePath)
                    // If the file is not found, progress is dismissed and the error view is shown,
                    // and no upload is attempted.
                    if (!file.exists()) {
                        activity.dismissPD()
                        activity.viewBinding?.errorView?.visibility = View.VISIBLE
                    } else {
                        OSSLog.enableLog()
                        initClient()
                        // A stored user id of 0, which is also the default when none is saved,
                        // uploads under the manual path alone; any other id adds an id segment to
                        // the path.
                        val userId = StorageRegistry.instance.getStorage("driving").getInt("user_id_pro", 0)
                        val ossPathPrefix = if (userId == 0) MainManager.getManualPath() else PathJoin.join(MainManager.getManualPath(), userId, "/")
                        val ossFileName = ossPathPrefix + file.name
                        upload(ossFileName, filePath)
                        // The handler receives the activity, the same stamp and the route overlay
                        // checked at the start.
                        callback = UploadResultHandler(activity, stamp, overlay)
                    }
                }
            }
        }
    }

}
