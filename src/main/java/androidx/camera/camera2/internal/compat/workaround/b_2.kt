/*
 * Acts as an RxJava consumer whose accept call depends only on the integer tag a, with b holding
 * the object that the chosen branch acts on. When a is 2, a type is selected on a
 * DrivesTypeDialog. For any other tag, ParkingActivity is started from a MineFragment, and each
 * name/value pair is copied into the intent by its runtime type. Both other interface methods
 * throw UnsupportedOperationException.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.internal.ViewUtils
import com.daltador.report.dialogs.DrivesTypeDialog
import com.daltador.report.newui.activities.ParkingActivity
import com.daltador.report.newui.fragments.MineFragment
import io.reactivex.rxjava3.functions.Consumer as ResultConsumer
import java.io.Serializable

/**
 * Both fields are fixed at construction, and b must have the type that a's branch casts it to, or
 * accept fails with ClassCastException.
 */
class b_2(
    @JvmField val b: Any,
    @JvmField val a: Int,
) : CallbackToFutureAdapter.Resolver<Any?>,
    ViewUtils.OnApplyWindowInsetsListener,
    ResultConsumer<Any> {
    // CameraX's own branch (WaitForRepeatingRequestStart, gone from camera 1.5); the app never
    // hands this object to CameraX.
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? =
        throw UnsupportedOperationException("WaitForRepeatingRequestStart is not in this CameraX")

    // Material SearchView's own inset listener, private to the library; the app never installs it.
    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
        initialPadding: ViewUtils.RelativePadding,
    ): WindowInsetsCompat = throw UnsupportedOperationException("SearchView insets are Material-internal")

    /**
     * The emitted value is ignored, so every emission repeats the same action for the same a and
     * b.
     */
    override fun accept(value: Any) {
        when (a) {
            // Passes the fixed label together with index 0 to the dialog.
            2 -> (b as DrivesTypeDialog).selectType("乘客", 0)
            else -> {
                // Every tag other than 2 lands here, for example a = 0 or a = 5, so b must then be
                // a MineFragment.
                val fragment = b as MineFragment
                // With this array empty, the loop below adds no extras, and the intent carries
                // only the ParkingActivity target.
                val pairs = arrayOf<Pair<String, Any?>>()
                val activity = fragment.activity
                // A fragment with no host activity yields null here, and then nothing is started
                // and no error is raised.
                if (activity != null) {
                    val list = ArrayList<Pair<String, Any?>>()
                    list.addAll(pairs)
                    val intent = Intent(activity, ParkingActivity::class.java)
                    for (pair in list) {
                        val first = pair.first
                        val second = pair.second
                        // The first matching branch wins, so a String takes the String overload
                        // rather than CharSequence. A null value matches no branch and its pair is
                        // skipped. Boxed numbers go through helpers that convert back to the same
                        // primitive width.
                        when (second) {
                            is Int -> g.a(second, intent, first, "putExtra(name, value)")
                            is Byte -> e.b(second, intent, first, "putExtra(name, value)")
                            is Char -> d_2.a(second, intent, first, "putExtra(name, value)")
                            is Short -> h_2.b(second, intent, first, "putExtra(name, value)")
                            is Boolean -> c.a(second, intent, first, "putExtra(name, value)")
                            is Long -> j.b(second, intent, first, "putExtra(name, value)")
                            is Float -> f_2.a(second, intent, first, "putExtra(name, value)")
                            is Double -> i_2.c(second, intent, first, "putExtra(name, value)")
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
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
