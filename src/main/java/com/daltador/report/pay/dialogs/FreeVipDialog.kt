/*
 * Shows a full-width dialog fragment at the bottom of the screen with an entry animation; the user
 * can close it with back or by touching outside. The style is set in onCreate, before the dialog
 * exists. Size, gravity and animation are set in onActivityCreated, once the window is there.
 * Throttled taps on the benefits list go to MultiEventHandler with this fragment.
 */
package com.daltador.report.pay.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import viewclicks.ViewClicks
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogFreeVipBinding
import com.daltador.report.dialogs.MultiEventHandler

class FreeVipDialog : BaseDialogFragment<DialogFreeVipBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogFreeVipBinding
        get() = { li, vg, attachToRoot -> DialogFreeVipBinding.inflate(li, vg, attachToRoot) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, 2131820833)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(2131821741) //设置窗口弹出动画
        }
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewClicks.clicks(binding.benefitsList).throttled()
            .subscribe(MultiEventHandler(this, 4))
    }

    /**
     * This is a plain property, so the callback lives only on this instance and is not kept in the
     * fragment's saved state.
     */
    var dismissCallback3:(()->Unit)?=null
    companion object{
        /**
         * Creates a new dialog, stores the callback on it, then shows it under the tag
         * "FreeVipDialog".
         */
        fun show(fragmentManager: FragmentManager, dismissCallback: () -> Unit) {
            FreeVipDialog().apply { dismissCallback3 = dismissCallback }.show(fragmentManager, "FreeVipDialog")
        }
    }
}
