package com.daltador.report.nav.ui.months

import android.content.Intent
import androidx.fragment.app.Fragment
import com.daltador.report.pay.PaymentActivity

/**
 * The membership prompt's button: opens the membership purchase.
 */
class VipPromptCallback(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(fragment.requireContext(), PaymentActivity::class.java))
    }
}
