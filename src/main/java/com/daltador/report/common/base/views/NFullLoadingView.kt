/*
 * Linear layout that inflates layout_full_loading_view into itself and starts hidden. When it is
 * detached while visible, it clears its image's animation and hides again.
 */
package com.daltador.report.common.base.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.daltador.report.common.R

/**
 * The AttributeSet is non-null, so each constructor needs one, as when the view is inflated from
 * XML.
 */
class NFullLoadingView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet,defStyleAttr: Int = 0
) :LinearLayout(context,attributeSet,defStyleAttr){

    private val imageView:ImageView?

    init {
        View.inflate(context, R.layout.layout_full_loading_view,this)
        imageView = findViewById<ImageView>(R.id.loading_image_view)
        visibility = View.GONE
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if(visibility == View.VISIBLE){
            imageView?.clearAnimation()
            visibility = View.GONE
        }
    }
}
