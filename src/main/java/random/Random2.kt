/*
 * Abstract random source in which subclasses supply nextBits and nextInt, and bounded ints and
 * doubles are derived from those two. The DefaultRandom companion forwards every call to a
 * platform-provided generator. It serializes as a marker object that resolves back to the
 * companion singleton.
 */
package random

import exception.compat.PlatformRandom
import java.io.Serializable

abstract class Random2 {

    abstract fun nextBits(bitCount: Int): Int

    abstract fun nextInt(): Int

    open fun nextInt(until: Int): Int = nextInt(0, until)

    open fun nextInt(from: Int, until: Int): Int {
        RangeMapper.checkRange(from, until)
        val n = until - from

        // A positive n is the normal case. n == Int.MIN_VALUE comes from overflow, e.g. from =
        // Int.MIN_VALUE and until = 0 gives 2^31, which is a power of two. Any other negative n
        // falls to the loop below.
        if (n > 0 || n == Int.MIN_VALUE) {
            // Power-of-two test. For n = 8, -8 and 8 is 8, so it passes. For n = 6, -6 and 6 is 2,
            // so it fails.
            if ((-n and n) == n) {
                // This is a power of 2
                val nBitPos = RangeMapper.log2(n)
                return from + nextBits(nBitPos)
            } else {
                while (true) {
                    // ushr(1) gives a non-negative 31-bit value, so the % below is never negative.
                    val bits = nextInt().ushr(1)
                    val value = bits % n
                    // The sum overflows to negative only when bits lies in the last partial block
                    // of size n. Those draws are retried so each remainder stays equally likely.
                    if (bits - value + (n - 1) >= 0) {
                        return from + value
                    }
                }
            }
        }
        // The span here exceeds Int.MAX_VALUE, so it covers over half of all ints. A full-width
        // draw lands in range with better than even odds.
        while (true) {
            val number = this.nextInt()
            if (from <= number && number < until) {
                return number
            }

        }
    }


    /**
     * Builds the double from a 26-bit and a 27-bit draw, 53 bits in all.
     */
    open fun nextDouble(): Double = doubleFromParts(nextBits(26), nextBits(27))

    open fun nextDouble(from: Double, until: Double): Double {
        RangeMapper.checkRange(from, until)
        val size = until - from
        // Shift from and until instead of size
        val result = if(size.isInfinite() && from.isFinite() && until.isFinite()){
            val half = nextDouble() * (until / 2 - from / 2)
            from + half + half
        }else {
            from + nextDouble() * size
        }
        // Rounding can yield exactly until, so the result is pulled down one ulp to keep the upper
        // bound exclusive.
        return if(result >= until) until.nextDown() else result
    }

    companion object DefaultRandom : Random2(), Serializable {
        private val defaultRandom: Random2 = PlatformRandom.defaultRandom()

        /**
         * Serialization writes SerializedDefault instead of the companion and its platform
         * generator. readResolve maps it back to the companion, so deserializing yields the same
         * singleton.
         */
        private fun writeReplace(): Any = SerializedDefault

        override fun nextBits(bitCount: Int): Int = defaultRandom.nextBits(bitCount)
        override fun nextInt(): Int = defaultRandom.nextInt()
        override fun nextInt(until: Int): Int = defaultRandom.nextInt(until)
        override fun nextInt(from: Int, until: Int): Int = defaultRandom.nextInt(from, until)
        override fun nextDouble(): Double = defaultRandom.nextDouble()
        override fun nextDouble(from: Double, until: Double): Double = defaultRandom.nextDouble(from, until)


        private object SerializedDefault : Serializable {
            private fun readResolve(): Any = Random2
        }
    }
}
