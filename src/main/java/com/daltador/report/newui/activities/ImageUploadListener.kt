/*
 * An upload-completion callback that saves the journey's details. For a non-empty image list it
 * shows the loading dialog. It then sends the journey id, the two shared Ref values, the text, the
 * extras, and the combined image list to the view model. A null or empty list does nothing.
 */
package com.daltador.report.newui.activities

import kotlin.jvm.internal.Ref

class ImageUploadListener(
    private val activity: DrivesNewDetailActivity,
    private val firstValue: Ref.ObjectRef<Double>,
    private val secondValue: Ref.ObjectRef<Double>,
    private val text: String,
    private val extras: List<String>
) : (List<String>?) -> Unit {
    override fun invoke(images: List<String>?) {
        if (images != null && images.isNotEmpty()) {
            activity.showLoadingPD()
            val finalImages = ArrayList<String>()
            // The combined list holds the images already on the activity, followed by the newly
            // uploaded ones.
            finalImages.addAll(activity.mExistAddressImages)
            finalImages.addAll(images)
            // The Ref elements are read here, when the callback fires, so it picks up any changes
            // made to the shared refs after the listener was created.
            activity.unclassifiedViewModel.saveDetailJourney(
                activity.journeyId,
                firstValue.element,
                secondValue.element,
                text, extras, finalImages
            )
        }
    }
}
