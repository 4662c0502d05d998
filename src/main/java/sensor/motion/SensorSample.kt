package sensor.motion

/**
 * One motion sample handed to MotionFilter, in the order of the sensor CSV columns.
 */
class SensorSample {
    var timestamp = 0L
    var gyroX = 0.0
    var gyroY = 0.0
    var gyroZ = 0.0
    var accX = 0.0
    var accY = 0.0
    var accZ = 0.0
    var accelTotal = 0.0
    var rotationW = 0.0
    var rotationX = 0.0
    var rotationY = 0.0
    var rotationZ = 0.0

    /** Bearing in degrees; null means no yaw correction. */
    var heading: Double? = null
    var speedKmh = 0.0
}
