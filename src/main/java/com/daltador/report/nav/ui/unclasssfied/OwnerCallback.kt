/*
 * Adapts a owner-producing function. Each invoke calls the producer again, with nothing cached
 * here.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.lifecycle.ViewModelStoreOwner

class OwnerCallback(private val producer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return producer()
    }
}
