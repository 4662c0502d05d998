/*
 * Holds one ViewModelStore, exposed both as a Java field and through the viewModelStore property.
 */
package com.daltador.stepcounter.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MyViewModelStoreOwner : ViewModelStoreOwner {
    @JvmField
    val mViewModelStore = ViewModelStore()
    override val viewModelStore: ViewModelStore
        get() = mViewModelStore
}
