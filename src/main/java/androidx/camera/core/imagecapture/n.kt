/*
 * Runs one of two callbacks on a Runnable, chosen by [type]: 0 passes saved-image results to the
 * request's on-disk callback, and any other value uploads a path from the first picked media item
 * through the activity.
 */
package androidx.camera.core.imagecapture

import androidx.camera.core.ImageCapture
import com.luck.picture.lib.entity.LocalMedia
import com.daltador.report.pay.FreeVipActivity

// Runs one of two callbacks, chosen by [type]: delivering a capture result, or uploading the first picked media file.
class n(val payload: Any?, val target: Any?, val type: Int): Runnable {
    override fun run() {
        when (type) {
            // If the request has no on-disk callback, this branch does nothing.
            0 -> {
                (payload as TakePictureRequest).onDiskCallback?.onImageSaved(target as ImageCapture.OutputFileResults)
            }
            else -> {
                // A null list skips the upload, and so does an empty one.
                val results = payload as ArrayList<LocalMedia>?
                val fVipActivity = target as FreeVipActivity
                results?.let { medias ->
                    if (medias.isNotEmpty()) {
                        val first = medias.first()
                        val files = arrayListOf<String>()
                        // The compressed path is used only when the item is marked compressed;
                        // otherwise the real path is used, and a null path becomes an empty
                        // string.
                        if (first?.isCompressed == true) {
                            files.add(first.compressPath ?: "")
                            fVipActivity.uploadFile(files)
                        } else {
                            files.add(first?.realPath ?: "")
                            fVipActivity.uploadFile(files)
                        }
                    }
                }
            }
        }
    }
}
