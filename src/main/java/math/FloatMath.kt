package math

/** Small numeric helpers for the geometry code. */
object FloatMath {

    /** [value] limited to the unit interval 0..1. */
    fun clampUnit(value: Double): Double = value.coerceIn(0.0, 1.0)
}
