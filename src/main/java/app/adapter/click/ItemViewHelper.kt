/*
 * Wraps a QuickViewHolder so that row-binding code can look up views by id and set text, colors,
 * images and click handlers in chained calls. Clicks registered through setClickListeners reach a
 * SwitchClickListener of type 0. That listener passes the clicked view and this wrapper's delegate
 * holder back to adapter's onChildClick.
 */
package app.adapter.click

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import com.chad.library.adapter4.viewholder.QuickViewHolder

class ItemViewHelper(val adapter: ItemChildClickListener, val delegate: QuickViewHolder) {

    fun setClickListeners(@IdRes vararg viewIds: Int): ItemViewHelper {
        // Each id gets its own listener instance that holds this helper. Type 0 makes
        // SwitchClickListener treat its target as an ItemViewHelper.
        viewIds.forEach{ findView<View>(it).setOnClickListener(SwitchClickListener(this, 0)) }
        return this
    }

    fun setImage(@IdRes id: Int, @DrawableRes resId: Int): ItemViewHelper {
        findView<ImageView>(id).setImageResource(resId)
        return this
    }

    fun setText2(@IdRes id: Int, text: CharSequence?): ItemViewHelper {
        findView<TextView>(id).text = text
        return this
    }

    fun setTextColor2(@IdRes id: Int, @ColorInt color: Int): ItemViewHelper {
        findView<TextView>(id).setTextColor(color)
        return this
    }

    /**
     * These shorter names only forward, so they return the helper and chain the same way as the
     * setters.
     */
    fun setText(@IdRes id: Int, text: CharSequence?) = setText2(id, text)

    fun setTextColor(@IdRes id: Int, @ColorInt color: Int) = setTextColor2(id, color)

    fun loadImage(@IdRes id: Int, @DrawableRes resId: Int) = setImage(id, resId)

    /** The row's views, looked up by id. */
    val holder: ItemViewHelper get() = this
    val views: ItemViewHelper get() = this

    val itemView: View get() = delegate.itemView

    fun getView(@IdRes id: Int): View = findView(id)

    fun <T : View> findView(@IdRes id: Int): T {
        return delegate.getView(id)
    }

    /**
     * Gives the position as the RecyclerView sees it, which can differ from the position within
     * this adapter's own items when adapters are combined.
     */
    val absolutePosition: Int
        get() = delegate.absoluteAdapterPosition

    val itemType: Int
        /**
         * JvmName stops this getter from compiling to getItemType(), which would clash with the
         * method below on the JVM.
         */
        @JvmName("itemTypeOf") get() = delegate.itemViewType

    fun getItemType(): Int {
        return delegate.itemViewType
    }
}
