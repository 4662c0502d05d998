/*
 * Builds the CreationExtras for ViewModel creation, trying three sources in order: non-null
 * callback extras, the owner's default extras, then CreationExtras.Empty.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class UnClassifiedFragmentSpecialViewModels19(
   private val callback: (() -> Any?)?,
   private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
   override operator fun invoke(): CreationExtras {
      val extras = callback?.invoke() as CreationExtras?
      if(extras != null) return extras
      // The owner is resolved only when the callback is null or returns null.
      val owner = ownerLazy.value
      val vsOwner = owner as? HasDefaultViewModelProviderFactory
      return (vsOwner?.defaultViewModelCreationExtras) ?: CreationExtras.Empty
   }
}
