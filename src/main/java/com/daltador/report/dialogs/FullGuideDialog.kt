/*
 * Shows the dialog_first_guide layout as a frameless dialog and closes it on a tap anywhere on its
 * root view. newInstance takes no arguments and just builds the fragment.
 */
package com.daltador.report.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daltador.report.R
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogFirstGuideBinding

/** The full-screen guide shown once after the first automatic trip; a tap closes it. */
class FullGuideDialog : BaseDialogFragment<DialogFirstGuideBinding>() {

    companion object {
        fun newInstance() = FullGuideDialog()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogFirstGuideBinding
        get() = DialogFirstGuideBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it sits in onCreate. The
        // transparent style with no frame lets the layout fill the window.
        setStyle(STYLE_NO_FRAME, R.style.TransparentDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismissAllowingStateLoss still closes the dialog if the tap comes after state is saved,
        // where a plain dismiss would throw.
        binding.rootLayout.setOnClickListener { dismissAllowingStateLoss() }
    }
}
