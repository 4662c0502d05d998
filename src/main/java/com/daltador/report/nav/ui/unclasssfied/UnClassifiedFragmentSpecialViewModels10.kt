/*
 * Supplies a ViewModel factory, preferring the lazily resolved owner's default factory and falling
 * back to the fragment's own.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class UnClassifiedFragmentSpecialViewModels10(
   private val fragment: Fragment,
   private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
   override operator fun invoke(): ViewModelProvider.Factory {
      val vsOwner = ownerLazy.value
      // Reading ownerLazy.value resolves the owner; an owner without a default factory gives null
      // here.
      val tempFactory = vsOwner as? HasDefaultViewModelProviderFactory

      return tempFactory?.defaultViewModelProviderFactory
         ?: fragment.defaultViewModelProviderFactory
   }
}
