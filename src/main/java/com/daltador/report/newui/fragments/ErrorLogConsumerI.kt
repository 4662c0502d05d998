package com.daltador.report.newui.fragments

/**
 * Singleton, so every subscriber shares this one stateless throwable handler.
 */
object ErrorLogConsumerI : g9.f<Throwable> {
    override fun accept(t: Throwable) {
        // Errors are ignored.
    }
}
