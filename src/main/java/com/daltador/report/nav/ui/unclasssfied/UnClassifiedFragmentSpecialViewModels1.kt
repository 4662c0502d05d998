package com.daltador.report.nav.ui.unclasssfied

import androidx.fragment.app.Fragment

/** viewModels 委托的 owner 提供者：返回 Fragment 自身 */
class UnClassifiedFragmentSpecialViewModels1(
   private val fragment: Fragment
) : () -> Fragment {
   /**
    * Returns the same fragment on every call, so it is the owner.
    */
   override operator fun invoke(): Fragment = fragment
}
