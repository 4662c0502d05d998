package sensor.motion

/**
 * The result of one MotionFilter update. MotionFilter mutates and returns the same instance on
 * every call.
 */
class ChatStatus {
    /** Smoothed gyroscope rate rotated into the world frame. */
    var worldX = 0.0
    var worldY = 0.0
    var worldZ = 0.0

    /** Smoothed vertical (z) part of the rotated gravity vector; compared with sensor_w. */
    var roll = 0.0

    /** Smoothed horizontal magnitude of the rotated gravity vector; compared with sensor_wxy. */
    var pitch = 0.0

    /** True once the still-and-moving condition has held for sensor_stable_time ms. */
    var stable = false
}
