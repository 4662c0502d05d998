/*
 * Casts the provider's result to ViewModelStoreOwner on each call; any other value throws
 * ClassCastException.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerSupplier17 (private val ownerProvider: () -> Any): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProvider() as ViewModelStoreOwner
    }
}
