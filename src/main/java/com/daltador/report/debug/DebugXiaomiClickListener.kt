/*
 * Handles clicks for DebugActivity, InviteDialog, AddDrivesActivity and StableActivity. The kind
 * value picks the branch, and target must be the type that branch casts to. Branch 0 passes the
 * typed URL to the distance SDK's calcDistance and posts the result to the main looper for a
 * toast. Branch 1 confirms the invite dialog, and branch 2 opens the drive-type dialog. Any other
 * kind opens WebViewActivity.
 */
package com.daltador.report.debug

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.gyf.cactus.Cactus
import com.daltador.report.dialogs.DrivesDetailTypeSelectedDialog
import com.daltador.report.dialogs.InviteDialog
import com.daltador.report.newui.activities.AddDrivesActivity
import com.daltador.report.newui.activities.StableActivity
import com.daltador.report.newui.activities.WebViewActivity
import com.daltador.report.utils.ToastUtils

/**
 * Shared click listener; [kind] picks the handler run on [target]:
 * 0 = debug distance check, 1 = invite dialog confirm, 2 = drive type picker, else = Xiaomi agreement page.
 */
class DebugXiaomiClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as DebugActivity
                // All spaces are stripped; null text falls through to the empty-input toast at the
                // else branch.
                val url = activity.viewBinding?.etUrl?.text?.toString()?.replace(" ", "")
                if (!TextUtils.isEmpty(url)) {
                    val distanceSDK = Cactus.instance.distanceSDK
                    // A null distanceSDK skips the request silently. The url ?: "" is only reached
                    // with non-empty text.
                    distanceSDK?.calcDistance(url ?: "") { msg ->
                        Handler(Looper.getMainLooper()).post { ToastUtils.showToastText(activity, msg.toString()) }
                    }

                } else {
                    ToastUtils.showToastText(activity, "url不能为空")
                }
            }
            1 -> {
                val dialog = target as InviteDialog
                dialog.listener?.invoke(200)
                dialog.dismissAllowingStateLoss()
            }
            2 -> {
                val activity = target as AddDrivesActivity
                val dialog = DrivesDetailTypeSelectedDialog()
                // The dialog's selection is sent to the activity through its PurposeListener.
                dialog.callback = AddDrivesActivity.PurposeListener(activity)
                // Uses the tag "DrivesTypeDialog" in the activity's supportFragmentManager.
                dialog.show(activity.supportFragmentManager, "DrivesTypeDialog")
            }
            else -> {
                val activity = target as StableActivity
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("url", "https://www.tripreport.example/agrement/xiaomi.html")
                activity.startActivity(intent)
            }
        }
    }
}
