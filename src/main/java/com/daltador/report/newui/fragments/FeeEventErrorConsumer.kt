package com.daltador.report.newui.fragments

import functions.RxConsumer

/**
 * Errors from the fee update stream are discarded without any handling.
 */
internal val FeeEventErrorConsumer = RxConsumer { _: Throwable -> }
