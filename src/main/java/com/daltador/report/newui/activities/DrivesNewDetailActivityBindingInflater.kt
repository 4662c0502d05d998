/*
 * A singleton function that inflates the activity's view binding from a LayoutInflater, so binding
 * creation can be passed around as a plain function value.
 */
package com.daltador.report.newui.activities

import android.view.LayoutInflater
import com.daltador.report.databinding.ActivityDrivesNewDetailBinding

internal object DrivesNewDetailActivityBindingInflater : (LayoutInflater) -> ActivityDrivesNewDetailBinding {
    override fun invoke(layoutInflater: LayoutInflater) = ActivityDrivesNewDetailBinding.inflate(layoutInflater)
}
