/*
 * Supplies the ViewModelProvider.Factory for a ViewModel lookup: the lazily resolved owner's
 * default factory if the owner offers one, otherwise the fragment's default factory.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class FactorySupplier20 (val fragment: Fragment,private val lazy: Lazy<ViewModelStoreOwner>)
    : (()-> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        // Forces the owner's resolution, which happens once and is then reused.
        val owner = lazy.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        return factory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
