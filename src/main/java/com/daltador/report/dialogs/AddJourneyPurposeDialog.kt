/*
 * Shows a bottom-anchored dialog where the user types a journey purpose and passes the text to the
 * onSelected callback. Callers either use the companion show, which sets onSelected directly, or
 * call editMode and then the instance show. The instance show wraps the callback so the text is
 * written into the edited bean's context before that bean is handed on. editMode has to run before
 * the view is created for the input to be prefilled.
 */
package com.daltador.report.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.daltador.report.R
import com.daltador.report.pnetwork.bean.JourneyDetailPurposeBean
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogAddJourneyPurposeBinding

class AddJourneyPurposeDialog : BaseDialogFragment<DialogAddJourneyPurposeBinding>() {

    var onSelected: ((String) -> Unit)? = null

    private var editPurpose: JourneyDetailPurposeBean? = null

    /** Opens the dialog for an existing purpose; the confirmed text replaces its name. */
    fun editMode(purpose: JourneyDetailPurposeBean) {
        editPurpose = purpose
    }

    fun show(fragmentManager: FragmentManager, onEdited: (JourneyDetailPurposeBean?) -> Unit) {
        // apply changes the bean in place and returns it, so the caller gets its own object back.
        // Without a prior editMode call, editPurpose is null, so onEdited receives null and the
        // typed text is dropped.
        onSelected = { text -> onEdited(editPurpose?.apply { context = text }) }
        showSafely(fragmentManager, "ReportDialog")
    }

    companion object Launcher {
        fun show(
            fragmentManager: FragmentManager,
            onSelected: ((String) -> Unit)
        ) {
            val dialog = AddJourneyPurposeDialog()
            dialog.onSelected = onSelected
            dialog.showSafely(fragmentManager, "ReportDialog")
        }

        /**
         * Returns the companion object itself, so launcher.show is the same call as show.
         */
        val launcher: Launcher get() = this
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.run {
            window?.setGravity(Gravity.BOTTOM)
            setCanceledOnTouchOutside(true)
            window?.run {
                val params = this.attributes
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Assigning the attributes back is what lets the window apply the full-width,
                // wrap-height size.
                this.attributes = params
            }
            setCancelable(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogAddJourneyPurposeBinding
        get() = DialogAddJourneyPurposeBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap on the outer container closes the dialog without delivering any text.
        binding.container.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // An edited purpose starts from its current name.
        editPurpose?.context?.let { binding.purposeInput.setText(it) }
        // The typed text goes to onSelected; empty text keeps the dialog open with a toast.
        binding.confirmButton.setOnClickListener(MultiActionClickListener(this, 0))
    }
}
