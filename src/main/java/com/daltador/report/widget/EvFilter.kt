package com.daltador.report.widget

/** EventBus event of a drive-type filter tap: the type's index and its label. */
class EvFilter(val typeIndex: Int, val content: String?)
