/*
 * Shows trip purposes in a vertical list and routes taps to handlers built with this dialog.
 * frameContainer sends its clicks to ClickRouter with kind 1. The PurposeAdapter's item clicks go
 * to an a_2 built with the dialog.
 */
package com.daltador.report.dialogs

import android.view.LayoutInflater
import android.view.View
import android.os.Bundle
import android.view.ViewGroup
import androidx.camera.core.impl.utils.futures.a_2
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogJourneyClassifiedBinding
import com.daltador.report.newui.adapters.PurposeAdapter
import handlers.ClickRouter

/** A list of trip purposes; tapping a purpose or outside the list closes it. */
class JourneyClassifiedDialog : BaseDialogFragment<DialogJourneyClassifiedBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogJourneyClassifiedBinding
        get() = DialogJourneyClassifiedBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.frameContainer.setOnClickListener(ClickRouter(this, 1))
        // The layout manager is set before the adapter, so the list can lay out its rows once they
        // are added.
        binding.recyclerList.layoutManager = LinearLayoutManager(requireContext())
        // apply wires the item listener on the adapter before it is assigned;
        // this@JourneyClassifiedDialog passes the dialog, not the adapter.
        binding.recyclerList.adapter = PurposeAdapter().apply { setOnItemClickListener(a_2(this@JourneyClassifiedDialog)) }
    }
}
