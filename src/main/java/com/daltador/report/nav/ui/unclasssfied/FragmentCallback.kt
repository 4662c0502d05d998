/*
 * Wraps one Fragment as a function that returns that same instance.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.fragment.app.Fragment

class FragmentCallback(private val fragment: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
