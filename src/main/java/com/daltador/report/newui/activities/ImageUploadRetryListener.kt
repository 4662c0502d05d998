/*
 * A variant of the upload callback that always dismisses the loading dialog first. Then, for a
 * non-empty list, it saves the journey with the existing images followed by the new ones.
 */
package com.daltador.report.newui.activities

import kotlin.jvm.internal.Ref

class ImageUploadRetryListener(
    private val activity: DrivesNewDetailActivity,
    private val firstValue: Ref.ObjectRef<Double>,
    private val secondValue: Ref.ObjectRef<Double>,
    private val text: String,
    private val extras: List<String>
) : (List<String>?) -> Unit {
    override fun invoke(images: List<String>?) {
        // The dialog is dismissed before the empty check, so a null or empty result still clears
        // it.
        activity.dismissLoadingPD()
        if (images != null && images.isNotEmpty()) {
            val finalImages = ArrayList<String>()
            finalImages.addAll(activity.mExistAddressImages)
            finalImages.addAll(images)
            activity.unclassifiedViewModel.saveDetailJourney(
                activity.journeyId,
                firstValue.element,
                secondValue.element,
                text, extras, finalImages
            )
        }
    }
}
