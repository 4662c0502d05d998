/*
 * Used as an RxJava onError handler, it ends each error there without logging or rethrowing.
 */
package com.daltador.report.nav.ui.unclasssfied

import io.reactivex.rxjava3.functions.Consumer

/**
 * 空错误消费者（不处理任何错误）
 */
object ErrorConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // 空实现，不做反应
    }
}
