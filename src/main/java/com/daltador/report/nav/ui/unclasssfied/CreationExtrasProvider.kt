/*
 * Supplies ViewModel CreationExtras as a no-argument function, resolving the lazily held store
 * owner only when the explicit producer is absent or returns null.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
	val producer : Function0<CreationExtras>?,
	val ownerLazy : Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

	// Prefers the supplied extras, then the owner's defaults, then empty extras
	override fun invoke() : CreationExtras {
		val factoryPromise = producer?.invoke()
		if (factoryPromise != null) {
			return factoryPromise
		}
		// An owner without default extras leads to the empty fallback.
		val owner = ownerLazy.value as? HasDefaultViewModelProviderFactory
		return owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
	}

}
