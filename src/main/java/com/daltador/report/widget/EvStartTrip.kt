package com.daltador.report.widget

/**
 * EventBus event posted when the home header's start tap asks for a trip to be recorded.
 */
class EvStartTrip
