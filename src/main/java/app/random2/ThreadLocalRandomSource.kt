/*
 * Backs kotlin.random.Random with ThreadLocalRandom, fetching the calling thread's generator on
 * every call instead of holding one, and forwards the ranged methods straight to its bounded
 * versions, which throw IllegalArgumentException when the bound or range is empty.
 */
package app.random2

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

class ThreadLocalRandomSource : AbstractPlatformRandom() {

    override val impl: Random
        get() = ThreadLocalRandom.current()

    override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)

    override fun nextLong(bound: Long): Long =
        ThreadLocalRandom.current().nextLong(bound)

    override fun nextDouble(until: Double): Double =
        ThreadLocalRandom.current().nextDouble(until)
}
