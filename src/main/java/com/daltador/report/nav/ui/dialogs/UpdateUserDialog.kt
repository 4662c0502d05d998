/*
 * Collects one line of text and hands it to an UpdateUserCallback. show() fills the fields before
 * showing the dialog, and onViewCreated copies title and hint onto the views. The confirm and
 * close taps each dismiss the dialog, and confirm first passes on the typed text. Both taps are
 * throttled to one per second.
 */
package com.daltador.report.nav.ui.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.jakewharton.rxbinding2.view.RxView
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogChangeUserNameBinding
import listeners.UpdateUserCallback
import java.util.concurrent.TimeUnit

/**
 * Full-screen name input. Build it through show(): callback, title and hint are plain fields
 * rather than arguments, so a copy the system recreates has them null and closes at once.
 */
class UpdateUserDialog : BaseDialogFragment<DialogChangeUserNameBinding>() {

    private var callback: UpdateUserCallback? = null

    private var title: String? = null

    private var hint: String? = null

    /**
     * Only decides whether tvSubtitle is shown. Its text is never put on the view, and show()
     * always sets it empty, so the view stays hidden.
     */
    private var subtitle: String? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fills the screen both ways, and is set here because the dialog's window exists by now.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is built, so it is called in onCreate.
        setStyle(STYLE_NO_FRAME, 2131820833)
        // A recreated copy would confirm into nothing, so it closes.
        if (savedInstanceState != null && callback == null) dismissAllowingStateLoss()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (TextUtils.isEmpty(subtitle)) {
            binding.tvSubtitle?.visibility = View.GONE
        } else {
            binding.tvSubtitle?.visibility = View.VISIBLE
        }
        binding.tvTitle?.text = title
        binding.etName?.hint = hint
        // throttleFirst passes the first tap and drops the rest for one second, so a double tap
        // cannot call onConfirm twice. The text goes out untrimmed and may be empty.
        RxView.clicks(binding.tvConfirm).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            callback?.onConfirm(binding.etName.text.toString())
            dismiss()
        }
        RxView.clicks(binding.ivClose).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            dismiss()
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogChangeUserNameBinding
        get() = DialogChangeUserNameBinding::inflate

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            hint: String,
            callback: UpdateUserCallback?
        ) {
            val dialog =
                UpdateUserDialog().also {
                    it.callback = callback
                    it.title = title
                    it.hint = hint
                    it.subtitle = ""
                }
            // The tag lets the fragment manager find this dialog again.
            dialog.show(fragmentManager, "UpdateUserDialog")
        }
    }
}
