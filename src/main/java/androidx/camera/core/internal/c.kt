/*
 * Three listener interfaces share one object, and each callback casts [target] to the screen or
 * view it expects, so an instance is only valid for the callbacks that match its target. Item
 * clicks assume a message screen and open the clicked announcement's detail. accept switches on
 * [kind] to confirm a drive deletion, open the about screen or confirm a search route.
 * attachCompleter always throws. buildIntent packs the extras for both navigation paths.
 */
package androidx.camera.core.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import io.reactivex.rxjava3.functions.Consumer as ResultConsumer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.daltador.report.newui.activities.AboutActivity
import com.daltador.report.newui.activities.DrivesDetailActivity
import com.daltador.report.newui.activities.MessageActivity
import com.daltador.report.newui.activities.MessageDetailActivity
import com.daltador.report.newui.fragments.MineFragment
import com.daltador.report.pnetwork.bean.Announcement
import com.daltador.report.widget.AddJourneySearchView
import com.daltador.stepcounter.utils.GsonUtils
import java.io.Serializable

// Shared listener whose behaviour depends on the type of [target] and, for accept, on [kind].
class c(
    val target: Any?,
    val kind: Int,
): CallbackToFutureAdapter.Resolver<Any>, ResultConsumer<Any>, BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data[position] as Announcement
        // The flag is set before notifyItemChanged so the row rebinds already showing the read
        // state.
        data.isRead = 1
        adapter.notifyItemChanged(position)
        (target as MessageActivity).msgViewModel.markRead(data.id)
        // The whole announcement goes to the detail screen as one JSON string extra under
        // "msgInfo".
        target.startActivity(buildIntent(target, MessageDetailActivity::class.java, "msgInfo" to GsonUtils.toJson(data)))
    }

    // CameraX's own branch (YuvToJpegProcessor, gone from camera 1.5); the app never hands this
    // object to CameraX.
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? {
        throw UnsupportedOperationException("YuvToJpegProcessor is not in this CameraX")
    }

    /**
     * The emitted value t is ignored; only [kind] picks the action.
     */
    override fun accept(t: Any) {
        when (kind) {
            1 -> {
                target as DrivesDetailActivity
                MaterialAlertDialogBuilder(target).setTitle("提示")
                    .setMessage("是否删除行程？")
                    .setPositiveButton("确定") { _, _ ->
                        target.showPD()
                        // Deletion runs only after the positive button. A progress indicator is
                        // shown first, and the deletion uses the activity's current drive id.
                        target.unclassifiedViewModel.deleteJourney(target.driveId)
                    }
                    .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                    .create()
                    .show()
            }
            3 -> {
                target as MineFragment
                // activity is null when the fragment is detached, and then no screen is opened.
                val activity = target.activity
                if (activity != null) {
                    target.startActivity(buildIntent(activity, AboutActivity::class.java))
                }
            }
            else -> {
                // Every kind other than 1 and 3 lands here, including 0 and 2.
                AddJourneySearchView.confirmRoute(target as AddJourneySearchView)
            }
        }
    }

    // Builds an explicit intent and stores each pair as an extra of the matching type.
    private fun buildIntent(context: Context, cls: Class<*>, vararg pairs: Pair<String, Any?>): Intent {
        val intent = Intent(context, cls)
        for ((name, value) in pairs) {
            // The first matching branch wins, so a String uses the String overload before the
            // CharSequence one. Arrays and ArrayLists are stored as Serializable, and an Intent is
            // stored as Parcelable.
            when (value) {
                is Int -> intent.putExtra(name, value)
                is Byte -> intent.putExtra(name, value)
                is Char -> intent.putExtra(name, value)
                is Short -> intent.putExtra(name, value)
                is Boolean -> intent.putExtra(name, value)
                is Long -> intent.putExtra(name, value)
                is Float -> intent.putExtra(name, value)
                is Double -> intent.putExtra(name, value)
                is String -> intent.putExtra(name, value)
                is CharSequence -> intent.putExtra(name, value)
                is Parcelable -> intent.putExtra(name, value)
                is Array<*> -> intent.putExtra(name, value as Serializable)
                is ArrayList<*> -> intent.putExtra(name, value as Serializable)
                is Serializable -> intent.putExtra(name, value)
                is BooleanArray -> intent.putExtra(name, value)
                is ByteArray -> intent.putExtra(name, value)
                is ShortArray -> intent.putExtra(name, value)
                is CharArray -> intent.putExtra(name, value)
                is IntArray -> intent.putExtra(name, value)
                is LongArray -> intent.putExtra(name, value)
                is FloatArray -> intent.putExtra(name, value)
                is DoubleArray -> intent.putExtra(name, value)
                is Bundle -> intent.putExtra(name, value)
                is Intent -> intent.putExtra(name, value as Parcelable)
            }
        }
        // A null value, or one of a type no branch lists, adds no extra and is silently dropped.
        return intent
    }
}
