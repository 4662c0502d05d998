/*
 * Short-length toast helpers built on the application context. Each returns the shown Toast, or
 * null when nothing is shown.
 */
package com.daltador.report.utils

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

fun showToastRes(context: Context, resId: Int) : Toast {
    val res = context.applicationContext
    val message = res.applicationContext.resources.getString(resId)
    val toast = Toast.makeText(res, message, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}

fun Context.showToastText(message: CharSequence): Toast? {
    // Empty text shows nothing and returns null.
    if (message.isEmpty()) return null
    val toast = Toast.makeText(this.applicationContext, message , Toast.LENGTH_SHORT)
    toast.show()
    return toast
}

fun Fragment.showFragmentToast(message: CharSequence) : Toast? {
    // Returns null and shows no toast when the fragment is not attached to an activity.
    return activity?.showToastText(message)
}

/** The toasts above, for callers that name ToastUtils. */
object ToastUtils {
    fun showToastText(context: Context?, message: CharSequence?): Toast? =
        message?.let { context?.showToastText(it) }

    fun showFragmentToast(fragment: Fragment, message: CharSequence): Toast? = fragment.showFragmentToast(message)
}
