/*
 * Casts the callback's result to ViewModelStoreOwner; a null or non-owner result makes the cast
 * throw.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.lifecycle.ViewModelStoreOwner

class UnClassifiedFragmentSpecialViewModels12(
   private val callback: () -> Any?
) : () -> ViewModelStoreOwner {
   override operator fun invoke(): ViewModelStoreOwner = callback() as ViewModelStoreOwner
}
