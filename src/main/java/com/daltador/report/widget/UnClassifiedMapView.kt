package com.daltador.report.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.daltador.report.databinding.LayoutDrivingMapV3Binding
import com.daltador.report.pnetwork.bean.Records
import listeners.RecordClickListener

/**
 * A journey card of the unclassified list: the route picture of the journey with its places,
 * times and amounts (filled in by the adapter). A tap goes to clickListener.
 */
class UnClassifiedMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val binding = LayoutDrivingMapV3Binding.inflate(LayoutInflater.from(context), this, true)

    var clickListener: RecordClickListener? = null

    /** Setting a journey shows its route picture when it has one. */
    var records: Records? = null
        set(value) {
            field = value
            val image = value?.image
            if (image.isNullOrEmpty()) {
                binding.ivMap.visibility = View.GONE
            } else {
                binding.ivMap.visibility = View.VISIBLE
                Glide.with(this).load(image).into(binding.ivMap)
            }
        }

    val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            clickListener?.onRecordClick(records)
            return true
        }
    })

    init {
        binding.root.setOnTouchListener(MapTouchListener(this))
    }
}
