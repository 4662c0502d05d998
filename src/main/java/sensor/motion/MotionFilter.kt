/*
 * Turns each sensor sample into a ChatStatus. The sample's rotation vector becomes a unit
 * quaternion, acceleration is rotated by it and by a heading-corrected orientation, and the
 * results are smoothed per axis. The smoother buffers, the last timestamp and a millisecond
 * counter carry over between calls, so samples should arrive in time order from one stream.
 * Stability is set once enough qualifying time has accumulated.
 */
package sensor.motion

import android.os.Build
import app.storage.StorageRegistry
import com.daltador.stepcounter.core.manager.MainManager
import java.util.Locale
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

class MotionFilter {
    /**
     * Created on the first update and then reused, so every call returns and mutates the same
     * instance.
     */
    private var result: ChatStatus? = null

    private var orientation = DoubleArray(4)
    private val rollFilter = Smoother(10)
    private val pitchFilter = Smoother(10)
    private val xFilter = Smoother(10)
    private val yFilter = Smoother(10)
    private val zFilter = Smoother(10)

    private var stillCount = 0
    private var lastTimestamp = -1L

    fun update(sample: SensorSample): ChatStatus {
        val result = result ?: ChatStatus().also { result = it }
        val timestamp = sample.timestamp
        val rv = doubleArrayOf(sample.rotationW, sample.rotationX, sample.rotationY, sample.rotationZ)
        val rvNorm = sqrt(rv.sumOf { it * it })
        // Falls back to the identity quaternion (1,0,0,0) when the norm is degenerate, which keeps
        // the division and the later rotations finite.
        val rvQ = if (rvNorm.isNaN() || rvNorm.isInfinite() || rvNorm < 1.0E-6) {
            doubleArrayOf(1.0, 0.0, 0.0, 0.0)
        } else {
            doubleArrayOf(rv[0] / rvNorm, rv[1] / rvNorm, rv[2] / rvNorm, rv[3] / rvNorm)
        }

        val accel = doubleArrayOf(sample.accX, sample.accY, sample.accZ)
        val gyros = doubleArrayOf(sample.gyroX, sample.gyroY, sample.gyroZ)

        // Index 0 of a rotated result is the scalar part and indices 1..3 hold the vector, which
        // is why pitch and roll read from 1 to 3.
        val gravity = rotate(accel, rvQ)
        val pitch = sqrt(gravity[1] * gravity[1] + gravity[2] * gravity[2])
        val roll = gravity[3]

        // A null heading gives 0, which makes yawZQ the identity, so orientation equals rvQ.
        val orientationModel = sample.heading ?: 0.0
        val orientationReference = Math.toRadians(-orientationModel)
        val yawZQ = doubleArrayOf(
            cos(orientationReference / 2),
            0.0,
            0.0,
            sin(orientationReference / 2)
        )
        orientation = multiply(conjugate(yawZQ), rvQ)
        // When the sum is exactly zero, the world-axis fields keep their previous values.
        if (orientation.sum() != 0.0) {
            val worldAccel = rotate(accel, orientation)
            result.worldX = xFilter.smooth(worldAccel[1])
            result.worldY = yFilter.smooth(worldAccel[2])
            result.worldZ = zFilter.smooth(worldAccel[3])
        }

        val pitchSmoothed = pitchFilter.smooth(pitch)
        val rollSmoothed = rollFilter.smooth(roll)
        result.roll = rollSmoothed
        result.pitch = pitchSmoothed

        // 部分机型使用固定阈值
        val device = Build.BRAND?.lowercase(Locale.getDefault()).orEmpty()
        val sensorWxy: Float
        val sensorW: Float
        val sensorStill: Float
        if (device == "vivo" || device == "xiaomi" || device == "redmi" || device == "oppo") {
            sensorWxy = 0.14f
            sensorW = 0.07f
            sensorStill = 0.0015f
        } else {
            sensorWxy = StorageRegistry.getStorage("driving").getFloat("sensor_wxy", 0.08f)
            sensorW = StorageRegistry.getStorage("driving").getFloat("sensor_w", 0.05f)
            sensorStill = StorageRegistry.getStorage("driving").getFloat("sensor_still", 0.003f)
        }

        // Time accumulates only when both conditions hold. With the defaults 0.05/0.08/0.003, roll
        // 0.02 and pitch 0.04 give a magnitude of about 0.045, so that sample counts.
        val isStill = abs(rollSmoothed) < sensorW && pitchSmoothed < sensorWxy
        val isMoving = sqrt(rollSmoothed * rollSmoothed + pitchSmoothed * pitchSmoothed) >= sensorStill

        val currentTimestamp = timestamp
        // The first sample counts as 100 ms. Later gaps are clamped to 0..1000, so a backwards or
        // very large timestamp jump adds at most one second.
        val elapsed = if (lastTimestamp > 0) {
            min(1000L, max(0L, currentTimestamp - lastTimestamp))
        } else {
            100L
        }
        lastTimestamp = currentTimestamp

        if (isStill && isMoving) {
            stillCount += elapsed.toInt()
        } else {
            stillCount = 0
        }
        MainManager.stateCode = stillCount
        // With 250 ms between qualifying samples and the default 2000, eight in a row are needed.
        // Any failing sample resets the count to zero.
        result.stable = stillCount >= StorageRegistry.getStorage("driving")
            .getInt("sensor_stable_time", 2000)

        return result
    }

    class Smoother(capacity: Int) {
        private val median = RingBuffer(capacity)
        private val raw = RingBuffer(3)
        private var sum = 0.0

        /**
         * Takes the median of the last three inputs, then averages the last capacity medians. The
         * sum is divided by the full capacity, so the output is scaled down until the buffer
         * fills: a steady 1.0 yields 0.0, then 0.1, then 0.2.
         */
        fun smooth(value: Double): Double {
            val normalized = if (value.isNaN()) 0.0 else value
            raw.add(normalized)
            val medianValue = raw.toArray().sorted()[raw.size() / 2]
                .takeUnless { it.isNaN() || it.isInfinite() } ?: 0.0
            // The running sum adds the new median and subtracts the evicted one, which is 0.0
            // while the buffer is still filling.
            val previous = median.add(medianValue)
            val normalizedPrevious = if (previous.isNaN() || previous.isInfinite()) 0.0 else previous
            sum = sum + medianValue - normalizedPrevious
            if (sum.isNaN() || sum.isInfinite()) {
                sum = 0.0
            }
            return sum / median.size()
        }
    }

    class RingBuffer(capacity: Int) {
        private val buffer = DoubleArray(capacity)
        private var i = 0
        /**
         * Overwrites the oldest slot and returns its old value; slots start at zero.
         */
        fun add(v: Double): Double {
            val old = buffer[i]
            buffer[i] = v
            i = (i + 1) % buffer.size
            return old
        }

        fun size(): Int = buffer.size

        fun toArray(): DoubleArray = buffer.copyOf()
    }
    companion object {
        /**
         * Hamilton product of quaternions stored as (w, x, y, z).
         */
        private fun multiply(a: DoubleArray, b: DoubleArray): DoubleArray {
            val w = a[0] * b[0] - a[1] * b[1] - a[2] * b[2] - a[3] * b[3]
            val x = a[1] * b[0] + a[0] * b[1] - a[3] * b[2] + a[2] * b[3]
            val y = a[2] * b[0] + a[3] * b[1] + a[0] * b[2] - a[1] * b[3]
            val z = a[3] * b[0] - a[2] * b[1] + a[1] * b[2] + a[0] * b[3]
            return doubleArrayOf(w, x, y, z)
        }

        private fun conjugate(a: DoubleArray): DoubleArray {
            return doubleArrayOf(a[0], -a[1], -a[2], -a[3])
        }

        // 用四元数 b 旋转三维向量 a，结果下标 1..3 为旋转后的分量
        private fun rotate(a: DoubleArray, b: DoubleArray): DoubleArray {
            // Computes b·(0,a)·b*, which is a pure rotation only when b has unit length.
            return multiply(multiply(b, doubleArrayOf(0.0, a[0], a[1], a[2])), conjugate(b))
        }
    }
}
