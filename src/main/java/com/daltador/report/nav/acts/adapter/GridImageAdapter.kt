/*
 * Adapts the shared photo grid adapter to an older interface. maxSelectNum reads and writes the
 * base's maxCount. setOnItemClickListener wraps the old listener in the base's listener type.
 */
package com.daltador.report.nav.acts.adapter

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia
import com.daltador.report.newui.adapters.GridImageAdapter as PhotoGridAdapter

/** The photo grid under the older screen's names (maxSelectNum and its listener; data and setList are the base's). */
class GridImageAdapter(context: Context, list: List<LocalMedia>) : PhotoGridAdapter(context, list) {

    /**
     * The old listener contract; each method is reached only through the wrapper built in
     * setOnItemClickListener.
     */
    interface OnItemClickListener {
        fun onItemsChanged(position: Int, medias: ArrayList<LocalMedia>, count: Int)
        fun onAddPicClick()
        fun onItemClick(position: Int)
    }

    /**
     * No field of its own; reads and writes go straight to the base's maxCount.
     */
    var maxSelectNum: Int
        get() = maxCount
        set(value) { maxCount = value }

    /**
     * Each call replaces the base's listener with a new wrapper, so only the latest l receives
     * events.
     */
    fun setOnItemClickListener(l: OnItemClickListener) {
        listener = object : PhotoGridAdapter.OnItemClickListener {
            // The argument order differs: the base's (size, media, position) arrives here as
            // (position, media, count), with count being the size.
            override fun onMediaRemoved(currentMediaSize: Int, media: ArrayList<LocalMedia>, position: Int) =
                l.onItemsChanged(position, media, currentMediaSize)

            override fun onItemClick(position: Int) = l.onItemClick(position)

            override fun onAddClick() = l.onAddPicClick()
        }
    }
}
