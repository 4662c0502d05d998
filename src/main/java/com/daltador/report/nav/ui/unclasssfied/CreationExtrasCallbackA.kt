/*
 * Supplies CreationExtras on demand for an owner that is resolved lazily.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasCallbackA(private val extrasProducer:  (() -> CreationExtras)?, private val ownerLazy:  Lazy<ViewModelStoreOwner>) : 
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The producer is tried first. ownerLazy is read only when there is no producer. Without a
        // producer, the owner's default extras are used, or Empty.
        return extrasProducer?.invoke() ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
