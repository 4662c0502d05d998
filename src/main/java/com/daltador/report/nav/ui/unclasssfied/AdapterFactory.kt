/*
 * Builds and returns a new UnclassfiedV2Adapter on every invocation, so callers never share one
 * instance.
 */
package com.daltador.report.nav.ui.unclasssfied

import com.daltador.report.nav.ui.unclasssfied.adapter.UnclassfiedV2Adapter

object AdapterFactory: () ->UnclassfiedV2Adapter{
    override fun invoke(): UnclassfiedV2Adapter {
        return UnclassfiedV2Adapter()
    }
}
