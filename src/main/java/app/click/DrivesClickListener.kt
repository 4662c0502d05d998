/*
 * Turns a click into one of three actions picked by kind: a trailing adapter load-more, a type
 * selection dialog on AddDrivesActivity, or launching WebViewActivity with a single fixed url
 * extra. target is cast without checks at click time, so a kind paired with the wrong target type
 * throws ClassCastException only when the view is clicked. The web branch builds a list of
 * key-value pairs and copies each one into the intent by its runtime type before starting the
 * activity.
 */
package app.click

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.daltador.report.dialogs.DrivesTypeSelectedDialog
import com.daltador.report.newui.activities.AddDrivesActivity
import com.daltador.report.newui.activities.StableActivity
import com.daltador.report.newui.activities.WebViewActivity
import java.io.Serializable

/**
 * kind chooses both the branch and the type target must have: 0 needs
 * TrailingLoadStateAdapter, 1 needs AddDrivesActivity, and any other value needs
 * StableActivity.
 */
class DrivesClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 makes the adapter run its load-more action; the clicked view is not used in
            // this or any other branch.
            0 -> (target as TrailingLoadStateAdapter<*>).invokeLoadMore()
            1 -> {
                val activity = target as AddDrivesActivity
                val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                val callback = AddDrivesActivity.TitleTypeListener(activity)
                val dialog = DrivesTypeSelectedDialog()
                // The callback is attached before showDialog, so the dialog already holds it when
                // it appears; TitleTypeListener wraps the same activity that owns the fragment
                // manager.
                dialog.typeCallback = callback
                dialog.showDialog(supportFragmentManager, "DrivesTypeDialog")
            }
            else -> {
                val activity: Activity = target as StableActivity
                // A single pair with key url drives the loop below, so adding pairs here adds
                // extras without other changes.
                val pairs = arrayOf<Pair<String, Any?>>(Pair("url", "https://www.drivelog.example/agrement/huawei.html"))
                val list = ArrayList<Pair<String, Any?>>()
                list.addAll(pairs)
                val intent = Intent(activity, WebViewActivity::class.java)
                // Copy each pair into the intent extras according to its value type
                for (pair in list) {
                    val first = pair.first
                    // The first matching branch wins, so String is tested before CharSequence and
                    // Parcelable before Serializable; a null value matches no branch and its key
                    // is left out of the intent.
                    when (val second = pair.second) {
                        is Int -> intent.putExtra(first, second)
                        is Byte -> intent.putExtra(first, second)
                        is Char -> intent.putExtra(first, second)
                        is Short -> intent.putExtra(first, second)
                        is Boolean -> intent.putExtra(first, second)
                        is Long -> intent.putExtra(first, second)
                        is Float -> intent.putExtra(first, second)
                        is Double -> intent.putExtra(first, second)
                        is String -> intent.putExtra(first, second)
                        is CharSequence -> intent.putExtra(first, second)
                        is Parcelable -> intent.putExtra(first, second)
                        is Array<*> -> intent.putExtra(first, second as Serializable)
                        is ArrayList<*> -> intent.putExtra(first, second as Serializable)
                        is Serializable -> intent.putExtra(first, second)
                        is BooleanArray -> intent.putExtra(first, second)
                        is ByteArray -> intent.putExtra(first, second)
                        is ShortArray -> intent.putExtra(first, second)
                        is CharArray -> intent.putExtra(first, second)
                        is IntArray -> intent.putExtra(first, second)
                        is LongArray -> intent.putExtra(first, second)
                        is FloatArray -> intent.putExtra(first, second)
                        is DoubleArray -> intent.putExtra(first, second)
                        is Bundle -> intent.putExtra(first, second)
                        is Intent -> intent.putExtra(first, second as Parcelable)
                    }
                }
                activity.startActivity(intent)
            }
        }
    }
}
