/*
 * Swallows every error from the fee-event bus subscription without action.
 */
package com.daltador.report.newui.fragments

import io.reactivex.rxjava3.functions.Consumer as RxConsumer

internal val FeeEventErrorConsumer = RxConsumer { _: Throwable -> }
