/*
 * Returns the provider's result cast to ViewModelStoreOwner; a null or other-typed result throws.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider1(private val provider: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
