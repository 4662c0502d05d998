/*
 * Callable object that hands back the wrapped fragment each time.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.fragment.app.Fragment

class UnClassifiedFragmentSpecialViewModels11(
   private val fragment: Fragment
) : () -> Fragment {
   override operator fun invoke(): Fragment = fragment
}
