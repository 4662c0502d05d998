/*
 * Click handler that opens AddClassifiedLocationActivity from a DrivesAutoTypeByLocationActivity.
 * It builds the intent extras from a fixed list of key/value pairs, matches each value by runtime
 * type to the right Intent.putExtra overload, and starts the screen once all extras are set.
 */
package com.daltador.report.newui.activities

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import java.io.Serializable
import java.util.ArrayList

class AddLocationClickListener(private val activity: DrivesAutoTypeByLocationActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only one pair is passed, isAdd = true, so the Boolean branch is the one taken and the
        // new screen reads it as a boolean extra.
        val args: Array<Pair<String, Any>> = arrayOf(Pair("isAdd", true))

        val intent = Intent(activity, AddClassifiedLocationActivity::class.java)
        args.forEach {
            // Boxed primitives and String are tested before Serializable so they get their typed
            // overloads; object arrays and ArrayLists are cast to Serializable, and a value that
            // matches no branch adds no extra.
            when (val value = it.second) {
                is Int -> intent.putExtra(it.first, value)
                is Byte -> intent.putExtra(it.first, value)
                is Char -> intent.putExtra(it.first, value)
                is Short -> intent.putExtra(it.first, value)
                is Boolean -> intent.putExtra(it.first, value)
                is Long -> intent.putExtra(it.first, value)
                is Float -> intent.putExtra(it.first, value)
                is Double -> intent.putExtra(it.first, value)
                is String -> intent.putExtra(it.first, value)
                is CharSequence -> intent.putExtra(it.first, value)
                is Parcelable -> intent.putExtra(it.first, value)
                is Array<*> -> intent.putExtra(it.first, value as Serializable)
                is ArrayList<*> -> intent.putExtra(it.first, value as Serializable)
                is Serializable -> intent.putExtra(it.first, value)
                is BooleanArray -> intent.putExtra(it.first, value)
                is ByteArray -> intent.putExtra(it.first, value)
                is ShortArray -> intent.putExtra(it.first, value)
                is CharArray -> intent.putExtra(it.first, value)
                is IntArray -> intent.putExtra(it.first, value)
                is LongArray -> intent.putExtra(it.first, value)
                is FloatArray -> intent.putExtra(it.first, value)
                is DoubleArray -> intent.putExtra(it.first, value)
                is Bundle -> intent.putExtra(it.first, value)
                is Intent -> intent.putExtra(it.first, value)
            }
        }
        // The extras must all be in place before this call, since the intent is handed off here.
        activity.startActivity(intent)
    }
}
