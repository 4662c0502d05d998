/*
 * Stateless function object that returns whatever GlideImageEngine.Holder.instance holds; it never
 * builds an engine itself.
 */
package com.daltador.report.newui.activities

import com.daltador.report.utils.GlideImageEngine as ImageLoaderEngine
import kotlin.jvm.internal.Lambda

internal object ImageEngineProvider : Lambda<ImageLoaderEngine>(0), () -> ImageLoaderEngine {
    override fun invoke(): ImageLoaderEngine {
        return ImageLoaderEngine.Holder.instance
    }
}
