/*
 * RxJava consumer that reacts to a permission result for one of two owners chosen by type,
 * ignoring the result value itself. Type 0 treats the owner as a MileagePermissionActivity and
 * either opens this app's system settings page or shows a notification permission dialog. Any
 * other type treats the owner as a MineFragment and opens MileagePermissionActivity.
 */
package com.daltador.report.newui.activities

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.daltador.report.newui.fragments.MineFragment
import io.reactivex.rxjava3.functions.Consumer as ResultConsumer
import permission.PermissionRequest

class PermissionResultConsumer(private val owner: Any, private val type: Int) : ResultConsumer<Any> {

    override fun accept(result: Any) {
        when (type) {
            0 -> (owner as MileagePermissionActivity).let {
                // On Android S and later the POST_NOTIFICATIONS check picks the path: when it is
                // granted the settings page opens, otherwise the dialog is shown; on earlier
                // versions the settings page always opens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (PermissionRequest.isGranted(it, Manifest.permission.POST_NOTIFICATIONS)) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // The package URI makes the settings screen show this app's own details
                        // page.
                        val uri: Uri = Uri.fromParts("package", it.packageName, null)
                        intent.data = uri
                        // If no activity can handle the settings intent, the exception is only
                        // printed and nothing else happens.
                        try {
                            it.startActivity(intent)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        it.showMessageDialog("温馨提示", "我们需要您的通知权限来提醒您记录里程情况，是否同意",
                            MileagePermissionActivity.NotificationPermissionListener(it))
                    }
                } else {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri: Uri = Uri.fromParts("package", it.packageName, null)
                    intent.data = uri
                    try {
                        it.startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> (owner as MineFragment).let {
                // activity is null while the fragment is detached, in which case nothing is
                // started.
                it.activity?.let { activity ->
                    it.startActivity(Intent(activity, MileagePermissionActivity::class.java))
                }
            }
        }
    }
}
