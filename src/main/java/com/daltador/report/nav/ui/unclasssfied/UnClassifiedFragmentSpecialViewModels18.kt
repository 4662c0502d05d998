/*
 * Gives the lazily resolved owner's ViewModelStore; the owner is computed on first access only.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class UnClassifiedFragmentSpecialViewModels18(
   private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
   override operator fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
