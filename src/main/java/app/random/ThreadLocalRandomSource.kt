/*
 * Draws numbers from the calling thread's ThreadLocalRandom; g returns from inclusive to until
 * exclusive.
 */
package app.random

import De.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : a_2() {
    override fun g(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun h(): Random = ThreadLocalRandom.current()
}
