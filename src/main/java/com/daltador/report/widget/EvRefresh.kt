package com.daltador.report.widget

/** EventBus event of the classified-empty page: reload the list. */
class EvRefresh
