package com.daltador.report.newui.fragments

import androidx.fragment.app.Fragment

// Used by the fragment's viewModels delegate; returns the fragment itself.
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment on every call and creates nothing.
     */
    override fun invoke(): Fragment = fragment
}
