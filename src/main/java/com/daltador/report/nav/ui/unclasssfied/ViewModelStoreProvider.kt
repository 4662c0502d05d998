/*
 * Exposes the ViewModelStore of a lazily held owner as a no-argument function, resolving the owner
 * on first invocation.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
	val ownerLazy : Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {

	override fun invoke() : ViewModelStore {
		return ownerLazy.value.viewModelStore
	}

}
