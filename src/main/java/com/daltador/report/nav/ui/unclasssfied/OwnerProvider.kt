/*
 * Adapts an untyped producer into a ViewModelStoreOwner producer, casting each result; non-owners
 * throw ClassCastException.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(
	val producer : Function0<*>
) : Function0<ViewModelStoreOwner> {

	override fun invoke() : ViewModelStoreOwner {
		return producer() as ViewModelStoreOwner
	}

}
