package com.daltador.report.newui.activities

import android.view.LayoutInflater
import com.daltador.report.databinding.ActivityWorkingHourBinding

/**
 * Function object handed to BaseActivity that inflates the work-hour screen's generated view
 * binding from a LayoutInflater.
 */
internal object WorkingHourActivityInflater : (LayoutInflater) -> ActivityWorkingHourBinding {
    override fun invoke(inflater: LayoutInflater): ActivityWorkingHourBinding =
        ActivityWorkingHourBinding.inflate(inflater)
}
