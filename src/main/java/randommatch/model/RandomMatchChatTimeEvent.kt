/*
 * Event carrying a single countdown value, which defaults to zero.
 */
package randommatch.model

data class RandomMatchChatTimeEvent(
    val countdown: Long = 0
)
