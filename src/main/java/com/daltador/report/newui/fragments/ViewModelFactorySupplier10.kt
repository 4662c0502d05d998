/*
 * Chooses the ViewModelProvider.Factory from the lazily resolved store owner's default factory,
 * and falls back to the fragment's own default factory.
 */
package com.daltador.report.newui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactorySupplier10(
        private val fragment: Fragment,
        private val lazy: Lazy<ViewModelStoreOwner>
    ) : () -> ViewModelProvider.Factory {
        override operator fun invoke(): ViewModelProvider.Factory {
            val owner = lazy.value
            // Reading lazy.value resolves the owner on first use. An owner that implements
            // HasDefaultViewModelProviderFactory supplies its factory; any other owner falls back
            // to the fragment's.
            return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }
