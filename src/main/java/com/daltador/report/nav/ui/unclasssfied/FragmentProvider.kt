/*
 * Wraps a fixed fragment as a no-argument function that returns it unchanged.
 */
package com.daltador.report.nav.ui.unclasssfied

import androidx.fragment.app.Fragment

class FragmentProvider(
	val fragment : Fragment
) : Function0<Fragment> {

	override fun invoke() : Fragment {
		return fragment
	}

}
