/*
 * Supplies view-model creation extras: the provider's non-null result if there is one, else the
 * owner's default extras, else CreationExtras.Empty.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider3(
    private val provider: (() -> Any?)?,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null provider or null result falls through; a non-null result of another type throws
        // ClassCastException.
        provider?.invoke()?.let { return it as CreationExtras }
        val owner = lazyOwner.value
        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
