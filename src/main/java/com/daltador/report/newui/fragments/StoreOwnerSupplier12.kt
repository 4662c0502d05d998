/*
 * Forwards each call to the wrapped provider and returns the ViewModelStoreOwner it produces.
 */
package com.daltador.report.newui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerSupplier12(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner {
        return provider.invoke()
    }
}
