/*
 * Plain holder with no JSON key mapping that ties a value and step to a channel and duration.
 */
package randommatch.model

data class RandomMatchRatingData(
    val channelID: Long,
    val value: Int,
    val step: Int,
    val duration: Int
)
