/*
 * Bottom-anchored share-choice dialog: each option row sends a fixed integer code through
 * selectionListener and then dismisses, while the cancel button only dismisses. Window gravity,
 * full-width sizing and outside-touch cancelling are set in onActivityCreated, once the dialog
 * window exists. The view binding is supplied to the base class through bindingInflater.
 */
package com.daltador.report.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.LayoutKmlShareBinding

class KMLShareReport : BaseDialogFragment<LayoutKmlShareBinding>() {


    /**
     * Receives the chosen option's code: 1 for the first row, 4 for the second, 3 for the third
     * and 2 for the option frame. When it is null, taps only dismiss.
     */
    var selectionListener: ((Int) -> Unit)? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
        }
        dialog?.setCanceledOnTouchOutside(true)
        // The edited attributes are assigned back to window.attributes so the full-width,
        // wrap-height size is applied.
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
        }
        dialog?.setCancelable(true)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2131951909)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LayoutKmlShareBinding
        get() = LayoutKmlShareBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.llShareSecond.setOnClickListener {
            selectionListener?.invoke(4)
            dismiss()
        }
        binding.llShareThird.setOnClickListener {
            selectionListener?.invoke(3)
            dismiss()
        }
        binding.llShareFirst.setOnClickListener {
            selectionListener?.invoke(1)
            dismiss()
        }

        binding.flShareOption?.apply {
            setOnClickListener {
                selectionListener?.invoke(2)
                dismiss()
            }
        }

        binding.btnCancel?.apply {
            setOnClickListener {
                dismiss()
            }
        }

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
