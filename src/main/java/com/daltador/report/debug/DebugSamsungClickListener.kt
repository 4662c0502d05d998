/*
 * Routes one View.OnClickListener implementation to several screens: kind selects the branch, and
 * target is cast to the type that branch expects, so each pairing of kind and target must match or
 * the cast throws ClassCastException. Branch 0 reads a URL typed into DebugActivity and sends it
 * as a GET request through OkHttpUtils, then shows the reply as a toast. The other branches close
 * an InviteDialog, open a time picker on AddDrivesActivity, or open WebViewActivity.
 */
package com.daltador.report.debug

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.gyf.cactus.Cactus
import com.daltador.report.dialogs.InviteDialog
import com.daltador.report.newui.activities.AddDrivesActivity
import com.daltador.report.newui.activities.StableActivity
import com.daltador.report.newui.activities.WebViewActivity
import com.daltador.report.utils.ToastUtils
import com.daltador.stepcounter.core.net.DistanceResponseCallback
import com.zhy.http.okhttp.OkHttpUtils

/**
 * Shared click listener; [kind] picks the handler run on [target]:
 * 0 = debug URL request, 1 = invite dialog dismiss, 2 = time picker, else = Samsung agreement page.
 */
class DebugSamsungClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as DebugActivity
                // Every space is removed from the typed text; a missing binding or field gives
                // null, which TextUtils.isEmpty treats as empty.
                val url = activity.viewBinding?.etUrl?.text?.toString()?.replace(" ", "")
                if (!TextUtils.isEmpty(url)) {
                    // When distanceSDK is null, nothing is sent and no toast is shown; inside
                    // apply, this is the SDK passed to DistanceResponseCallback.
                    Cactus.instance.distanceSDK?.apply {
                        OkHttpUtils.get().url(url ?: "")
                            .build()
                            .execute(DistanceResponseCallback(this) { msg ->
                                Handler(Looper.getMainLooper()).post { ToastUtils.showToastText(activity, msg.toString()) }
                            })

                    }
                } else {
                    ToastUtils.showToastText(activity, "url不能为空")
                }
            }
            1 -> {
                val dialog = target as InviteDialog
                // Reports 500 to the listener before dismissing; DebugXiaomiClickListener reports
                // 200 instead.
                dialog.listener?.invoke(500)
                dialog.dismissAllowingStateLoss()
            }
            2 -> {
                val activity = target as AddDrivesActivity
                activity.showTimePicker(2)
            }
            else -> {
                val activity = target as StableActivity
                val intent = Intent(activity, WebViewActivity::class.java)
                // The page address travels as the "url" extra.
                intent.putExtra("url", "https://www.tripreport.example/agrement/samsung.html")
                activity.startActivity(intent)
            }
        }
    }
}
