/*
 * Shows the loading layout as a dialog fragment: newInstance stores the message in the arguments
 * under "msg", and onStart reads that key back into messageView each time the fragment starts.
 */
package com.daltador.report.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltador.report.common.databinding.BaseDialogLoadingBinding

/**
 * The loading dialog as a fragment (BaseToolBarActivity.showPD): base_dialog_loading showing the
 * message it was created with.
 */
class LoadingDialog : BaseDialogFragment<BaseDialogLoadingBinding>() {

    companion object {
        fun newInstance(msg: String): LoadingDialog = LoadingDialog().apply {
            // Arguments, unlike constructor fields, are restored when the system recreates the
            // fragment.
            arguments = Bundle().apply { putString("msg", msg) }
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BaseDialogLoadingBinding =
        BaseDialogLoadingBinding::inflate

    override fun onStart() {
        super.onStart()
        binding.messageView.text = arguments?.getString("msg")
    }
}
