/*
 * Supplies ViewModel CreationExtras on demand: the given provider's result when one exists,
 * otherwise the activity's default extras.
 */
package com.daltador.report.newui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class FirstExtrasProvider(
    private val provider: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The fallback applies only when provider is null, because the provider's own result is
        // non-null.
        return provider?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
