/*
 * Final step of saving a journey's edits: it takes an upload result and, when that is non-empty,
 * shows the loading dialog and saves the journey with the activity's existing images followed by
 * the uploaded ones.
 */
package com.daltador.report.newui.activities

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * 提交修改
 */
internal class SubmitChangesListener(
    private val activity: DrivesNewDetailActivity,
    private val latRef: Ref.ObjectRef<Double?>,
    private val lngRef: Ref.ObjectRef<Double?>,
    private val address: String,
    private val extraImages: List<String>
) : Lambda<Unit>(1), (List<String>?) -> Unit {

    override operator fun invoke(uploadedImages: List<String>?) {
        if (uploadedImages == null || uploadedImages.isEmpty()) {
            // 列表为空时不提交
            return
        }
        activity.showLoadingPD()
        // Order matters: existing images come first, then this upload's results.
        val tempUploadedImages = mutableListOf<String>()
        tempUploadedImages.addAll(activity.mExistImages)
        tempUploadedImages.addAll(uploadedImages)
        // Latitude and longitude are read from the refs at this moment, so values written after
        // construction are the ones saved.
        activity.unclassifiedViewModel.saveDetailJourney(
            activity.journeyId,
            latRef.element,
            lngRef.element,
            address,
            tempUploadedImages,
            extraImages
        )

    }
}
