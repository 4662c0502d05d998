package com.daltador.stepcounter.core

/**
 * Ends an automatically started journey that the timer found stopped (walking steps at low speed,
 * no activity, or no movement), after delayMs, with the given end reason.
 */
internal class StepEndDriving2(private val manager: DrivingManager) : (Int, String) -> Unit {
    override fun invoke(delayMs: Int, reason: String) {
        manager.mainHandler.postDelayed({ manager.endJourney(reason) }, delayMs.toLong())
    }
}
