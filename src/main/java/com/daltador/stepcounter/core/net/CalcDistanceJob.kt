/*
 * Runs calcFileDistance on a track string and hands one distance to the callback; the last path
 * segment of sourcePath names the diagnosis entry.
 */
package com.daltador.stepcounter.core.net

// Recalculates the distance of a track file and passes it to the callback.
internal class CalcDistanceJob(
    private val model: CactusViewModel,
    private val filePath: String,
    private val callback: (distance: Double) -> Unit,
    private val sourcePath: String,
) {
    suspend fun run() {
        val analysis = model.calcFileDistance(filePath)
        val enoughContinuousEvidence =
            analysis.continuousGnssEvidence.runs > 0
        // Without any continuous GNSS run, the candidate total is returned unresolved, skipping
        // resolveFinalDistance and its log.
        val distance = if (enoughContinuousEvidence) {
            model.resolveFinalDistance(
                sourcePath.substringAfterLast('/', sourcePath),
                0.0,
                analysis,
                "trackReplay",
                allowGnssRecovery = true,
            )
        } else {
            analysis.distanceMeters
        }
        callback(distance)
    }
}
