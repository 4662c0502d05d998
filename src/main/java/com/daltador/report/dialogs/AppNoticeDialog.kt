/*
 * Displays a centered, frameless announcement dialog whose text and id are put into the arguments
 * by newInstance and read back in onViewCreated. Every "||" in the text becomes a line break. The
 * dialog closes when the title is tapped or when the view model's refuseCompanyLiveData emits,
 * while container taps go to a click dispatcher.
 */
package com.daltador.report.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import app.dispatch.ClickDispatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.daltador.report.R
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.LayoutDialogNoticeBinding
import com.daltador.report.newui.viewmodel.MsgViewModel
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding4.view.clicks

class AppNoticeDialog : BaseDialogFragment<LayoutDialogNoticeBinding>() {

    /**
     * Keeping the lazy delegate public lets other code reach the same fragment-scoped view model
     * instance that viewModel reads.
     */
    val msgViewModelLazy: Lazy<MsgViewModel> = viewModels()
    private val viewModel by msgViewModelLazy
    private var noticeId = 0;
    /**
     * Stays 0 until onViewCreated reads NOTICE_ID, and also when no arguments were set.
     */
    val announcementId get() = noticeId

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_FRAME, R.style.Dialog_TransParent_Top30)
    }

    companion object {
        fun newInstance(noticeId: Int, content: String) = AppNoticeDialog().apply {
            arguments = Bundle().apply {
                putInt("NOTICE_ID", noticeId)
                putString("NOTICE_CONTENT", content)
            }
        }
    }

    /**
     * Suppresses the lint warning for the Disposables returned by the two subscribe calls below,
     * which are not kept.
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            val content = it.getString("NOTICE_CONTENT")
            noticeId = it.getInt("NOTICE_ID")
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setCancelable(true)
            binding.contentContainer.visibility = View.VISIBLE
            binding.messageText.text = content?.replace("||", "\r\n")
        }
        // throttleFirst passes the first click and drops any other click within the next second,
        // so a double tap dispatches once.
        binding.contentContainer.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(ClickDispatcher(this, 2))
        binding.titleText.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            dismissAllowingStateLoss()
        }

        viewModel.refuseCompanyLiveData.observe(this) {
            dismissAllowingStateLoss()
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LayoutDialogNoticeBinding
        get() = LayoutDialogNoticeBinding::inflate
}
