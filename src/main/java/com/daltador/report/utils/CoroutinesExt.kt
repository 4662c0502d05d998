/*
 * Runs a suspend block in the fragment's view lifecycle scope, which cancels it when the view is
 * destroyed.
 */
package com.daltador.report.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun Fragment.runInLifeCycle(block: suspend () -> Unit){
    viewLifecycleOwner.lifecycleScope.launch {
        block()
    }
}
