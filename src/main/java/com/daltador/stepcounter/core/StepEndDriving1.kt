package com.daltador.stepcounter.core

/**
 * Ends a hand-started journey that the timer found stopped (no step activity or low speed for the
 * configured window), after delayMs, with the given end reason.
 */
internal class StepEndDriving1(private val manager: DrivingManager) : (Int, String) -> Unit {
    override fun invoke(delayMs: Int, reason: String) {
        manager.mainHandler.postDelayed({ manager.endJourney(reason) }, delayMs.toLong())
    }
}
