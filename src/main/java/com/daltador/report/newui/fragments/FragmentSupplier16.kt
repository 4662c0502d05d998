/*
 * Returns the same fragment instance, given at construction, on every call.
 */
package com.daltador.report.newui.fragments

import androidx.fragment.app.Fragment

class FragmentSupplier16<out T : Fragment>(private val fragment: T) : () -> T {
    override operator fun invoke(): T = fragment
}
