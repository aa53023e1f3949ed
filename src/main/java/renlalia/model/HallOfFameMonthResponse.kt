/*
 * Response wrapper with a status code and the monthly entries, defaulting to an empty list.
 */
package renlalia.model

import androidx.annotation.Keep

@Keep
data class HallOfFameMonthResponse(
    val code: Int = 0,
    val list: List<HallOfFameMonth> = emptyList()
)
