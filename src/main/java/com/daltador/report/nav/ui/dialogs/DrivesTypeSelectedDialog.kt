/*
 * Bottom-sheet chooser with the same layout behaviour as the add-drives dialog, but a choice is
 * handed to selectionListener as (title, type) instead of opening an activity. The type codes are
 * 0 for manual and 2 for all drives. The row for type 1 is wired but hidden, so only two choices
 * can be made. show stores the listener on a new instance and shows it.
 */
package com.daltador.report.nav.ui.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.jakewharton.rxbinding4.view.clicks
import com.daltador.report.R
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogSelectedcTypeBinding
import java.util.concurrent.TimeUnit
import listeners.SelectionListener

@SuppressLint("CheckResult")
class DrivesTypeSelectedDialog : BaseDialogFragment<DialogSelectedcTypeBinding>() {

    /**
     * Nullable; when it is null, tapping a row still dismisses the dialog but the choice goes
     * nowhere.
     */
    var selectionListener: SelectionListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setLayout(-1, -2);
        dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.setCanceledOnTouchOutside(true);
        dialog?.setCancelable(true);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.LoginDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing reports nothing to selectionListener.
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Each row ignores repeat taps for 3 seconds, so one choice is not delivered twice.
        binding.llManual.clicks().throttleFirst(3, TimeUnit.SECONDS).subscribe {
            submitSelection("ADD DRIVES", 0)
        }
        binding.llAll.clicks().throttleFirst(3, TimeUnit.SECONDS).subscribe {
            submitSelection("APPLY TO ALL DRIVES", 2)
        }
        binding.llTrack.clicks().throttleFirst(3, TimeUnit.SECONDS).subscribe {
            submitSelection("APPLY TO PLACED DRIVES", 1)
        }
        // The row is hidden after its click stream is set up, so the type-1 choice cannot be
        // tapped.
        binding.llTrack.visibility = View.GONE
    }

    /**
     * The listener receives the choice before the dialog is dismissed.
     */
    private fun submitSelection(title: String, type: Int) {
        selectionListener?.onSelected(title,type)
        dismissAllowingStateLoss()
    }

    companion object {
        fun show(
            manager: FragmentManager,
            selectionListener: SelectionListener?
        ) {
            DrivesTypeSelectedDialog().apply {
                this.selectionListener = selectionListener
                // Uses the same tag as DrivesTypeDialog.
                showSafely(manager, "DrivesTypeDialog")
            }
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogSelectedcTypeBinding
        get() = DialogSelectedcTypeBinding::inflate
}
