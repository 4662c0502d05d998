/*
 * Returns the ViewModelStore of the owner held by the lazy, and touching ownerLazy.value here
 * resolves that owner on first use.
 */
package com.daltador.report.newui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

internal class UnClassifiedFragmentSpecialViewModels3(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore

}
