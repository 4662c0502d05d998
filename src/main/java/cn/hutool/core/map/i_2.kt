/*
 * Handles two kinds of RxJava callbacks, chosen by the kind field, and supports equality matching
 * against the held target. Kind 1 closes an AppUpdateDialog. Every other kind runs the
 * battery-optimization permission flow on a MileagePermissionActivity. The target must have the
 * type that its kind expects.
 */
package cn.hutool.core.map

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import cn.hutool.core.lang.Matcher
import cn.hutool.core.util.ObjectUtil

import com.daltador.report.newui.activities.MileagePermissionNoopCallback

import io.reactivex.rxjava3.functions.Consumer as ResultConsumer

import permission.PermissionRequest

class i_2(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Matcher<Any>, ResultConsumer<Any> {
    /**
     * The emitted value is ignored; kind selects the cast and the action.
     */
    override fun accept(value: Any) {
        when (kind) {
            1 -> {
                val dialog = target as com.daltador.report.dialogs.AppUpdateDialog
                val defaultUpdateInfo = com.daltador.report.dialogs.AppUpdateDialog.DEFAULT_UPDATE_INFO
                // dismissAllowingStateLoss does not throw IllegalStateException when the host's
                // state has already been saved, so the dialog can close even while the screen is
                // in the background.
                dialog.dismissAllowingStateLoss()
            }

            else -> {
                val context = target as com.daltador.report.newui.activities.MileagePermissionActivity
                val defaultOption = com.daltador.report.newui.activities.MileagePermissionActivity.DEFAULT_OPTION
                // When the permission is held, the user can only change it from this app's system
                // settings page. When it is missing, it is requested in the app.
                if (PermissionRequest.isGranted(
                        context,
                        Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    )
                ) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", context.packageName, null)
                    // A missing settings handler throws; the exception is printed and the callback
                    // still returns.
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val request = PermissionRequest(context)
                    request.addPermission(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    // The no-op callback means nothing runs after the user answers; the result is
                    // not acted on here.
                    request.request(MileagePermissionNoopCallback())
                }
            }
        }
    }

    /**
     * Compares through ObjectUtil.equal, so the comparison works even when either side is null.
     */
    override fun match(value: Any): Boolean = ObjectUtil.equal(value, target)
}
