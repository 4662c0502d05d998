/*
 * Hands the picked media list back to FreeVipActivity by posting, on the UI thread, a runnable
 * built from the result and the activity. Cancel is ignored.
 */
package com.daltador.report.pay

import androidx.camera.core.imagecapture.n
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class PickResultListener(val activity: FreeVipActivity) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
        activity.runOnUiThread(
            n(result, activity, 1)
        )
    }

    override fun onCancel() {
    }
}
