/*
 * Zero-argument function that returns the activity's ViewModelStore, looked up on each call rather
 * than captured when constructed.
 */
package com.daltador.report.newui.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class FirstStoreProvider(private val activity: ComponentActivity) :
    Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
