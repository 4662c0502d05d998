/*
 * Builds a new TravelAmapPointManager on every invocation; nothing is cached here, so repeated
 * calls give distinct managers.
 */
package com.daltador.report.newui.activities

import com.daltador.report.manager.TravelAmapPointManager
import kotlin.jvm.internal.Lambda

internal object TravelPointManagerProvider : Lambda<TravelAmapPointManager>(0), () -> TravelAmapPointManager {
    override fun invoke(): TravelAmapPointManager {
        return TravelAmapPointManager()
    }
}
