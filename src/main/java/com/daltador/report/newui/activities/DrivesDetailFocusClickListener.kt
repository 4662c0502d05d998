/*
 * Click handler that makes the name input focusable by touch and otherwise, then moves focus to
 * it; a null binding or input skips each step.
 */
package com.daltador.report.newui.activities

import android.view.View

import com.daltador.report.databinding.ActivityDrivesNewDetailBinding

class DrivesDetailFocusClickListener(private val activity: DrivesDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // viewBinding must be an ActivityDrivesNewDetailBinding or null; any other type throws
        // ClassCastException.
        val binding = activity.viewBinding as ActivityDrivesNewDetailBinding?
        binding?.nameInput?.isFocusable = true
        val binding2 = activity.viewBinding as ActivityDrivesNewDetailBinding?
        binding2?.nameInput?.isFocusableInTouchMode = true
        // Focusability is set first because requestFocus has no effect on a view that cannot take
        // focus.
        val binding3 = activity.viewBinding as ActivityDrivesNewDetailBinding?
        binding3?.nameInput?.requestFocus()
        val binding4 = activity.viewBinding as ActivityDrivesNewDetailBinding?
        binding4?.nameInput?.findFocus()
    }
}
