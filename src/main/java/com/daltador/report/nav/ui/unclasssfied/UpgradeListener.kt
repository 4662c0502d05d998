package com.daltador.report.nav.ui.unclasssfied

import android.content.Intent
import com.daltador.report.pay.PaymentActivity

/** The membership prompt's confirm: opens the membership purchase. */
internal class UpgradeListener(private val fragment: UnClassifiedFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(fragment.requireContext(), PaymentActivity::class.java))
    }
}
