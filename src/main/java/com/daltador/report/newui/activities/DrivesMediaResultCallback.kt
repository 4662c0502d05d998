/*
 * Receives the media chosen in the picture picker and applies it to the detail screen's picture
 * lists.
 */
package com.daltador.report.newui.activities

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class DrivesMediaResultCallback(private val activity: DrivesDetailActivity, private val isOriginal:Boolean) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>?) {
        // The list update is posted to the UI thread because it issues adapter notifications, and
        // a cancel is ignored.
        activity.runOnUiThread(MediaListUpdater(result, isOriginal, activity))
    }

    override fun onCancel() {

    }
}
