package com.daltador.report.common.base

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Fragment form of the loading dialog, for BaseToolBarActivity.
 */
class LoadingDialog : DialogFragment() {
    companion object {
        fun newInstance(msg: String) = LoadingDialog().apply {
            arguments = Bundle().apply { putString("msg", msg) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        com.daltador.report.common.base.views.LoadingDialog(requireContext()).apply {
            setMessage(arguments?.getString("msg").orEmpty())
        }
}
