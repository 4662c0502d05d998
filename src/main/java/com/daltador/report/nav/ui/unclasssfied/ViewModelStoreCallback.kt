/*
 * Returns the ViewModelStore of the lazily resolved owner. The first invoke forces ownerLazy to
 * resolve.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreCallback(private val ownerLazy:  Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
