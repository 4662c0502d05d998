/*
 * Function object handed to BaseActivity that turns a LayoutInflater into this screen's generated
 * view binding.
 */
package com.daltador.report.newui.activities

import android.view.LayoutInflater
import com.daltador.report.databinding.ActivityStableBinding

internal object StableActivityInflater : (LayoutInflater) -> ActivityStableBinding {
    override fun invoke(inflater: LayoutInflater): ActivityStableBinding =
        ActivityStableBinding.inflate(inflater)
}
