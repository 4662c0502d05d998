package com.daltador.report.newui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Used by the fragment's viewModels delegate; prefers the owner's default factory, else the fragment's.
class DefaultFactoryProviderB(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy owner here resolves it on first call, not at construction.
        val owner = ownerLazy.value as? HasDefaultViewModelProviderFactory
        // An owner without a default factory falls back to the fragment's.
        return owner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
