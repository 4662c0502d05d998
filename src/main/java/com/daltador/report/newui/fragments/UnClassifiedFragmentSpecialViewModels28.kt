/*
 * Builds the CreationExtras for a ViewModel lookup from the given producer if present, else from
 * the owner's default extras, else from empty extras.
 */
package com.daltador.report.newui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

internal class UnClassifiedFragmentSpecialViewModels28(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // The owner is only read when the producer is null or yields null, and an owner without a
        // default factory gives CreationExtras.Empty.
        return extrasProducer?.invoke() ?: when (val owner = ownerLazy.value) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }

}
