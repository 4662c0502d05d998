package gnss

import com.daltador.stepcounter.core.manager.GeoMath

/**
 * One recorded fix: where and when, its accuracy in meters, the satellites used, the provider
 * tag and the fix type.
 */
data class GnssPoint(
    val lat: Double,
    val lng: Double,
    val time: Long,
    val accuracy: Double,
    val satellites: Int,
    val provider: String,
    val fixType: Int,
)

/** Great-circle distance in meters. */
fun distance(a: GnssPoint, b: GnssPoint): Double =
    GeoMath.distanceMeters(GeoMath.GeoPoint(a.lat, a.lng, a.time, a.time, 0.0, 0.0), GeoMath.GeoPoint(b.lat, b.lng, b.time, b.time, 0.0, 0.0))
