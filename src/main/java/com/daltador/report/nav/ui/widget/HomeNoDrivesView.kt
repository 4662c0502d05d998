/*
 * Placeholder for when there are no trips. It only inflates its layout into itself and keeps no
 * binding reference, so its content cannot be changed from code.
 */
package com.daltador.report.nav.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.daltador.report.databinding.LayoutHomeNoDrivesBinding

class HomeNoDrivesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {


    init {
        LayoutHomeNoDrivesBinding.inflate(LayoutInflater.from(context), this, true)
    }


}
