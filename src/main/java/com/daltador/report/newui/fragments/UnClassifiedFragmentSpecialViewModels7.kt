/*
 * Adapts an owner-producing lambda to Function0, and every invoke runs that lambda again with
 * nothing cached.
 */
package com.daltador.report.newui.fragments

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

internal class UnClassifiedFragmentSpecialViewModels7(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()

}
