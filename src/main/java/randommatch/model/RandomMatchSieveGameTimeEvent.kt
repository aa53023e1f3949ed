/*
 * Event carrying a single countdown value, which defaults to zero.
 */
package randommatch.model

data class RandomMatchSieveGameTimeEvent(
    val countdown: Long = 0
)
