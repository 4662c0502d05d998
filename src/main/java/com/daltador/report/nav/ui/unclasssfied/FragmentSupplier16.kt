/*
 * Returns the fragment it was constructed with, unchanged, on every call.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.fragment.app.Fragment

internal class FragmentSupplier16 (val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
