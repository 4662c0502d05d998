/*
 * Builds one Journey under a caller-chosen id and stores it, as a Callable that can be run off the
 * calling thread. It first validates the inputs and refuses an id already present in the box. The
 * start coordinates come from the first row and the trip from the last row. The distance is
 * measured on the trip before the record is put.
 */
package com.daltador.stepcounter.db

import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.core.manager.PointParser
import com.daltador.stepcounter.db.bean.Journey
import com.daltador.stepcounter.db.BoxStoreHolder.boxStore
import io.objectbox.kotlin.boxFor
import java.util.concurrent.Callable

class JourneySaveTask(
    private val journeyId: Long,
    private val fileName: String,
    private val startTime: String,
    private val rows: List<List<String>>,
    private val userId: Int,
    private val wayUrl: String
) : Callable<Journey> {

    override fun call(): Journey {
        // Throws IllegalArgumentException for a non-positive id or a blank file name or start
        // time.
        require(journeyId > 0 && fileName.isNotBlank() && startTime.isNotBlank())
        val journeyBox = boxStore.boxFor<Journey>()
        // Throws IllegalStateException rather than overwriting an existing journey.
        check(journeyBox.get(journeyId) == null) { "Journey already exists: $journeyId" }

        // An empty rows list throws here. With a single row, the start point and the trip come
        // from the same list.
        val parsedPoints = PointParser.filterRecords(rows.first().asSequence(), null, null)
        val journey = Journey().apply {
            id = journeyId
            this.fileName = this@JourneySaveTask.fileName
            this.userId = this@JourneySaveTask.userId
            this.startTime = this@JourneySaveTask.startTime
            this.endTime = ""
            this.wayUrl = this@JourneySaveTask.wayUrl
            trip = rows.last()
            // A missing start point is stored as 0.0, 0.0.
            startLatitude = parsedPoints.start?.latitude ?: 0.0
            startLongitude = parsedPoints.start?.longitude ?: 0.0
            // Uses the distance without bridged gaps.
            distance = MainManager.analyzeTrackDistance(trip.asSequence()).distanceWithoutBridgedGapsMeters
            mapType = 1
            type = 1
        }

        journeyBox.put(journey)
        return journey
    }
}
