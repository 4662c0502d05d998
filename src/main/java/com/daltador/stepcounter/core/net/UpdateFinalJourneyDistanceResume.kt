/*
 * Runs updateFinalJourneyDistance with a null argument and returns its result.
 */
package com.daltador.stepcounter.core.net

private suspend fun CactusViewModel.updateFinalJourneyDistanceT(): Any? = updateFinalJourneyDistance(null)
