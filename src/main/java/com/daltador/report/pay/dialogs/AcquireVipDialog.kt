/*
 * Shows dialog_acquire_vip with nothing more than a binding; the base class inflates it through
 * bindingInflater.
 */
package com.daltador.report.pay.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltador.report.common.base.BaseDialogFragment
import com.daltador.report.databinding.DialogAcquireVipBinding

/**
 * The get-VIP dialog (dialog_acquire_vip); MultiClickListener dismisses it.
 */
class AcquireVipDialog : BaseDialogFragment<DialogAcquireVipBinding>() {
    /**
     * A stored property rather than a getter, but it holds the same inflate reference.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogAcquireVipBinding =
        DialogAcquireVipBinding::inflate
}
