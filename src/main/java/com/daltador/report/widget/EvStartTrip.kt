package com.daltador.report.widget

/** EventBus event of the auto-record header: start a trip. */
class EvStartTrip
