/*
 * Returns the Random held by its CurrentRandomHolder on each currentRandom call.
 */
package random

import java.util.Random

class ThreadLocalRandomSource : RandomSource() {
    private val r = CurrentRandomHolder()

    override fun currentRandom(): Random {
        return r.get()
    }
}
