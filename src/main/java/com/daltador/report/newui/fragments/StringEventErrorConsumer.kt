package com.daltador.report.newui.fragments

import functions.RxConsumer

/**
 * Errors from the String tag stream are discarded without any handling.
 */
internal val StringEventErrorConsumer = RxConsumer { _: Throwable -> }
