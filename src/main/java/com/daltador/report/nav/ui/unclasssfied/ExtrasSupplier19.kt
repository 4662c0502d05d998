/*
 * Picks the CreationExtras for a ViewModel lookup in this order: the explicit provider's result,
 * then the owner's default extras, then CreationExtras.Empty.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ExtrasSupplier19 (private val extrasProvider: (()-> CreationExtras)?,private val lazy: Lazy<ViewModelStoreOwner>)
    : (()-> CreationExtras) {
    override fun invoke(): CreationExtras {
        // The owner is only resolved when extrasProvider is null; an owner without
        // HasDefaultViewModelProviderFactory falls through to Empty.
        return (((extrasProvider?.invoke() ?: lazy.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        }) ?: CreationExtras.Empty) as CreationExtras)
    }
}
