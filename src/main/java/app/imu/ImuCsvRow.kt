/*
 * Immutable value holding user and journey ids, a way url, distance and duration.
 */
package app.imu

data class ImuCsvRow(
    val userId: String,
    val journeyId: String,
    val wayUrl: String,
    val distance: Double,
    val duration: Int
)
