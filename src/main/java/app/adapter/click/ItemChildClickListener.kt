/*
 * Callback invoked when a child view inside a row's holder is tapped.
 */
package app.adapter.click

import android.view.View
import com.chad.library.adapter4.viewholder.QuickViewHolder

fun interface ItemChildClickListener {

    fun onChildClick(v: View,holder: QuickViewHolder)
}
