/*
 * Function0 that always returns the single fragment passed in at construction.
 */
package com.daltador.report.newui.fragments

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

internal class UnClassifiedFragmentSpecialViewModels6(
    private val fragment: Fragment
) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment

}
