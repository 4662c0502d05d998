package com.daltador.report.dialogs

import android.content.Context
import android.widget.Toast

/** A system toast for the update dialog's messages. */
object LoaderToast {
    fun showSystemToast(context: Context?, long: Boolean, text: String) {
        context ?: return
        Toast.makeText(context, text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
