/*
 * Runs one of several click actions chosen by kind, and each branch casts target to the type it
 * needs, so a listener built with a target of another type fails with ClassCastException on click.
 * Kinds 0 and 2 start an activity from the target activity with FLAG_ACTIVITY_NEW_TASK. Kind 1
 * dismisses a dialog, kind 3 passes the current drive's details to JourneyShareActivity, and every
 * other kind reloads the announcement list in MessageActivity. Nothing is kept between clicks
 * except the two constructor values.
 */
package com.daltador.report.debug

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.daltador.report.dialogs.JourneyEmailReport
import com.daltador.report.newui.activities.AboutActivity
import com.daltador.report.newui.activities.DrivesDetailActivity
import com.daltador.report.newui.activities.FenceActivity
import com.daltador.report.newui.activities.IntroductionActivity
import com.daltador.report.newui.activities.JourneyShareActivity
import com.daltador.report.newui.activities.MessageActivity
import com.daltador.report.utils.BitmapCache
import com.daltador.report.utils.ToastUtils
import java.io.Serializable

class DebugActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val ctx = target as DebugActivity
                val intent = Intent(ctx, FenceActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                ctx.startActivity(intent)
            }

            1 -> {
                val dialog = target as JourneyEmailReport
                // dismissAllowingStateLoss lets the dialog close even after its host has saved
                // instance state, where a plain dismiss would throw IllegalStateException.
                dialog.dismissAllowingStateLoss()
            }

            2 -> {
                val ctx = target as AboutActivity
                val intent = Intent(ctx, IntroductionActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                ctx.startActivity(intent)
            }

            3 -> {
                val ctx = target as DrivesDetailActivity
                // The share screen opens only once BitmapCache holds a bitmap; until then the
                // click shows a toast and starts nothing.
                if (BitmapCache.bitmap == null) {
                    ToastUtils.showToastText(ctx, "图片未加载完成")
                } else {
                    // Each value is read from the activity at click time; when detail is null,
                    // every field after id is null.
                    val extras = ArrayList<Pair<String, Any?>>()
                    val savedId = ctx.driveId
                    val detail = ctx.detail
                    extras.addAll(
                        arrayOf(
                            "id" to savedId,
                            "startingPoint" to detail?.startingPoint,
                            "endPoint" to detail?.endPoint,
                            "startTime" to detail?.startTime,
                            "duration" to detail?.duration,
                            "distance" to detail?.distance
                        )
                    )

                    val intent = Intent(ctx, JourneyShareActivity::class.java)
                    // The when takes the first branch whose type matches, so branch order decides
                    // which putExtra overload gets a value that fits several types. For example, a
                    // String also matches CharSequence and Serializable, but it goes to the String
                    // overload. A null value matches no branch, so its key is left out of the
                    // intent; with detail null, the intent carries at most id.
                    extras.forEach { (key, value) ->
                        when (value) {
                            is Int -> intent.putExtra(key, value)
                            is Byte -> intent.putExtra(key, value)
                            is Char -> intent.putExtra(key, value)
                            is Short -> intent.putExtra(key, value)
                            is Boolean -> intent.putExtra(key, value)
                            is Long -> intent.putExtra(key, value)
                            is Float -> intent.putExtra(key, value)
                            is Double -> intent.putExtra(key, value)
                            is String -> intent.putExtra(key, value)
                            is CharSequence -> intent.putExtra(key, value)
                            is Parcelable -> intent.putExtra(key, value)
                            is Array<*> -> intent.putExtra(key, value as Serializable)
                            is java.util.ArrayList<*> -> intent.putExtra(key, value)
                            is Serializable -> intent.putExtra(key, value)
                            is BooleanArray -> intent.putExtra(key, value)
                            is ByteArray -> intent.putExtra(key, value)
                            is ShortArray -> intent.putExtra(key, value)
                            is CharArray -> intent.putExtra(key, value)
                            is IntArray -> intent.putExtra(key, value)
                            is LongArray -> intent.putExtra(key, value)
                            is FloatArray -> intent.putExtra(key, value)
                            is DoubleArray -> intent.putExtra(key, value)
                            is Bundle -> intent.putExtra(key, value)
                            is Intent -> intent.putExtra(key, value)
                        }
                    }

                    ctx.startActivity(intent)
                }
            }

            else -> {
                val ctx = target as MessageActivity
                // The progress indicator is shown before loadAnnouncementList is called, so it is
                // already up while the list loads.
                ctx.showPD()
                ctx.msgViewModel.loadAnnouncementList()
            }
        }
    }
}
