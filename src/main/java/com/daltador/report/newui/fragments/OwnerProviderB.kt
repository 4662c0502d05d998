package com.daltador.report.newui.fragments

import androidx.lifecycle.ViewModelStoreOwner

// Used by the fragment's viewModels delegate; gets the view-model store owner from the given producer.
class OwnerProviderB(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    /**
     * Nothing is cached here, so every call runs the producer again.
     */
    override fun invoke(): ViewModelStoreOwner = provider()
}
