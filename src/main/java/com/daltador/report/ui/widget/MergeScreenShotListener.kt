/*
 * Handles a journey map screenshot the same way as MapScreenShotListener: a status of 1 caches the
 * bitmap by record id and saves it through saveJourneyBitmap, and the one-argument callback does
 * nothing.
 */
package com.daltador.report.ui.widget

import android.graphics.Bitmap
import com.amap.api.maps.AMap
import com.daltador.stepcounter.core.manager.MainManager

class MergeScreenShotListener(private val view: UnClassifiedMapV3View) : AMap.OnMapScreenShotListener {
    override fun onMapScreenShot(bitmap: Bitmap?) {

    }

    override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
        if (status == 1) {
            MainManager.mapSnapshots[view.records?.id] = bitmap
            UnClassifiedMapV3View.saveJourneyBitmap(view, bitmap)
        }
    }
}
