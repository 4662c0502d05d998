/*
 * Forwards every touch on the attached view to the map view's gesture detector and always reports
 * the touch as consumed.
 */
package com.daltador.report.widget

import android.view.MotionEvent
import android.view.View

class MapTouchListener(val mapView: UnClassifiedMapView) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        mapView.gestureDetector.onTouchEvent(event)
        return true
    }

}
