/*
 * Produces a ViewModelProvider.Factory as a no-argument function, touching the lazily held store
 * owner only when invoked.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultViewModelFactoryProvider(
	val fragment : Fragment,
	val ownerLazy : Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

	// Uses the owner's default factory, falling back to the fragment's own one
	override fun invoke() : ViewModelProvider.Factory {
		// Owners not implementing HasDefaultViewModelProviderFactory cast to null, so the
		// fragment's factory is used.
		val owner = ownerLazy.value as? HasDefaultViewModelProviderFactory
		return owner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
	}

}
