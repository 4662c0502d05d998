/*
 * Supplies CreationExtras for ViewModel creation, using the onProvide lambda when one is given and
 * otherwise the lazily resolved owner's default extras.
 */
package com.daltador.report.newui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier14(
    private val onProvide: (() -> CreationExtras)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * With no onProvide, an owner that is not a HasDefaultViewModelProviderFactory yields
     * CreationExtras.Empty.
     */
    override operator fun invoke(): CreationExtras = onProvide?.invoke()
        ?: lazy.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
}
