/*
 * Picks the ViewModelProvider.Factory for an owner that is resolved lazily.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ProviderFactoryCallback(
private val fragment: Fragment, private val ownerLazy:  Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerLazy.value resolves the owner. If the owner offers a default factory, that
        // factory is used; otherwise the fragment's own default factory is used.
        return (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
