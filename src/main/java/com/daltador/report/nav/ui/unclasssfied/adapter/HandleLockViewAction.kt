/*
 * When invoked, opens PaymentActivity using the adapter's context. The adapter installs this as
 * the lock view's callback.
 */
package com.daltador.report.nav.ui.unclasssfied.adapter

import android.content.Intent
import com.daltador.report.pay.PaymentActivity

class HandleLockViewAction(private val adapter: UnclassfiedV2Adapter) :
    () -> Unit {
    override fun invoke() {
        adapter.run {
            context.startActivity(Intent(context, PaymentActivity::class.java))
        }
    }
}
