/*
 * Swallows every error from the string-tag bus subscription without action.
 */
package com.daltador.report.newui.fragments

import io.reactivex.rxjava3.functions.Consumer as RxConsumer

internal val StringEventErrorConsumer = RxConsumer { _: Throwable -> }
