package com.daltador.report.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.daltador.report.databinding.LayoutAddJourneyTopLocationBinding
import com.daltador.report.debug.DebugViewClickListener
import com.daltador.report.dialogs.CommonClickListener
import com.daltador.report.dialogs.MultiActionClickListener
import com.daltador.report.dialogs.MultiActionClickListener2

/**
 * The header of the way-point route screen: start, way points and end, a back and a
 * my-location button, and three route options whose route strategy goes to onPointSelected.
 */
class AddJourneyTopLocationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val binding = LayoutAddJourneyTopLocationBinding.inflate(LayoutInflater.from(context), this, true)
    val emptyView get() = binding.emptyView
    /** The nav screen's names: viewBinding, onBack, onLocationPermission. */
    val viewBinding get() = binding

    var onBackClick: (() -> Unit)? = null
    var onBack: (() -> Unit)? by ::onBackClick
    /** Runs for the my-location button. */
    var onPermissionCheck: (() -> Unit)? = null
    var callback: (() -> Unit)? by ::onPermissionCheck
    var onLocationPermission: (() -> Unit)? by ::onPermissionCheck
    /** Gets the route strategy of the option tapped. */
    var onPointSelected: ((Int) -> Unit)? = null
    var onSelected: ((Int) -> Unit)? by ::onPointSelected
    var onOptionSelected: ((Int) -> Unit)? by ::onPointSelected

    init {
        binding.backIcon.setOnClickListener { onBackClick?.invoke() }
        binding.locationIcon.setOnClickListener(CommonClickListener(this, 3))
        binding.firstOption.setOnClickListener(DebugViewClickListener(this, 3))
        binding.secondOption.setOnClickListener(MultiActionClickListener2(this, 4))
        binding.thirdOption.setOnClickListener(MultiActionClickListener(this, 3))
    }

    fun setLocations(start: String?, end: String?, ways: List<String>) {
        binding.startText.text = start
        binding.endText.text = end
        binding.wayText.text = ways.joinToString(" → ")
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
