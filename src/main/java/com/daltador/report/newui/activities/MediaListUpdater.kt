/*
 * Appends picked media to one of the detail screen's two picture adapters, chosen by
 * isFirstAdapter, and reports the removed and inserted rows to that adapter. A null list leaves
 * both adapters untouched.
 */
package com.daltador.report.newui.activities

import com.luck.picture.lib.entity.LocalMedia

class MediaListUpdater(private val mediaList: ArrayList<LocalMedia>?, private val isFirstAdapter: Boolean, private val activity: DrivesDetailActivity) : Runnable {

    override fun run() {
        mediaList?.let {
            if (isFirstAdapter) {
                val isMaxSize = it.size == activity.pictureAdapter?.maxCount
                val preAdapterItemCount = activity.pictureAdapter?.media?.size ?: 0
                // Removes the old row count, plus one more when the new list size equals maxCount.
                // With 3 old items, maxCount 9 and 9 picked, 4 rows are removed and then 9 are
                // inserted at position 0.
                activity.pictureAdapter?.notifyItemRangeRemoved(0, if (isMaxSize) preAdapterItemCount + 1 else preAdapterItemCount)
                activity.pictureAdapter?.media?.addAll(it)
                activity.pictureAdapter?.notifyItemRangeInserted(0, it.size)
            } else {
                val isMaxSize = it.size == activity.addressPictureAdapter?.maxCount
                val preAdapterItemCount = activity.addressPictureAdapter?.media?.size ?: 0
                activity.addressPictureAdapter?.notifyItemRangeRemoved(0, if (isMaxSize) preAdapterItemCount + 1 else preAdapterItemCount)
                activity.addressPictureAdapter?.media?.addAll(it)
                activity.addressPictureAdapter?.notifyItemRangeInserted(0, it.size)
            }
        }
    }
}
