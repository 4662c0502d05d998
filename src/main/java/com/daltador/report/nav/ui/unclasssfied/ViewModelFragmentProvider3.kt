/*
 * Returns the fragment it was built with on every call.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider3(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
