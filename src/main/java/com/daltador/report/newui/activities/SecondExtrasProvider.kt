/*
 * Supplies ViewModel CreationExtras lazily: the optional provider's result when present, else the
 * activity's default extras.
 */
package com.daltador.report.newui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class SecondExtrasProvider(
    private val provider: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity default is used only when provider is null, since a present provider always
        // yields a value.
        return provider?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
