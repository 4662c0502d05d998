/*
 * First stage of a two-step upload: a non-empty result shows the loading dialog, uploads paths for
 * the current user, and passes SubmitChangesListener the existing images plus this result as its
 * extra images.
 */
package com.daltador.report.newui.activities

import com.daltador.stepcounter.core.manager.MainManager
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * 上传图片的回调
 */
internal class UploadImagesListener(
    private val activity: DrivesNewDetailActivity,
    private val paths: List<String>,
    private val latRef: Ref.ObjectRef<Double?>,
    private val lngRef: Ref.ObjectRef<Double?>,
    private val address: String
) : Lambda<Unit>(1), (List<String>?) -> Unit {

    override operator fun invoke(uploadedImages: List<String>?) {

        // A null or empty result ends the chain here, so paths are never uploaded and nothing is
        // saved.
        if (uploadedImages == null || uploadedImages.isEmpty()) {
            // 列表为空时不做修改
            return
        }
        activity.showLoadingPD()
        val tempUploadedImages = mutableListOf<String>()
        tempUploadedImages.addAll(activity.mExistImages)
        tempUploadedImages.addAll(uploadedImages)
        // Example: existing [a], this result [b], paths uploaded as [c]; the journey saves images
        // [a, c] and extras [a, b].
        activity.unclassifiedViewModel.uploadImages(
            paths,
            MainManager.getUserId(),
            SubmitChangesListener(activity, latRef, lngRef, address, tempUploadedImages)
        )

    }
}
