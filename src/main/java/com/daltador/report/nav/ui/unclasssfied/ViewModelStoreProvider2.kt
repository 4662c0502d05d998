/*
 * Returns the view-model store of the lazily resolved owner, creating that owner on the first
 * call.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider2(private val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = lazyOwner.value.viewModelStore
}
