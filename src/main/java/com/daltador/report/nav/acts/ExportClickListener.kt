package com.daltador.report.nav.acts

import b7.a_2
import io.reactivex.rxjava3.functions.Consumer

/**
 * The push screen's text (kind 0): opens this app's notification settings.
 */
class ExportClickListener(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        a_2.g(target as PushActivity)
    }
}
