/*
 * It uses the same rule as the journey listener: a non-null bitmap with status 1 replaces the
 * shared cached bitmap, and otherwise nothing happens.
 */
package com.daltador.report.newui.activities

import android.graphics.Bitmap
import com.amap.api.maps.AMap
import com.daltador.report.utils.BitmapCache as ScreenShotHolder

class MergeScreenShotListener : AMap.OnMapScreenShotListener {
    override fun onMapScreenShot(bitmap: Bitmap?) {}

    override fun onMapScreenShot(bitmap: Bitmap?, i: Int) {
        if (i == 1 && bitmap != null) {
            ScreenShotHolder.bitmap = bitmap
        }
    }
}
