/*
 * A map screenshot listener that stores the bitmap in the shared cache only when the status
 * argument is 1 and the bitmap is non-null. Any other result leaves the cached bitmap as it was.
 */
package com.daltador.report.newui.activities

import android.graphics.Bitmap
import com.amap.api.maps.AMap
import com.daltador.report.utils.BitmapCache as ScreenShotHolder

class JourneyScreenShotListener : AMap.OnMapScreenShotListener {
    /**
     * The single-argument callback is ignored, so only the status-carrying call can store a
     * bitmap.
     */
    override fun onMapScreenShot(bitmap: Bitmap?) {}

    override fun onMapScreenShot(bitmap: Bitmap?, i: Int) {
        if (i == 1 && bitmap != null) {
            ScreenShotHolder.bitmap = bitmap
        }
    }

}
