/*
 * Maps the Gson keys for current and total progress and _list to counters and a mutable list of
 * record cards.
 */
package meet.model

import com.google.gson.annotations.SerializedName

data class ExpectRecordStatus(
    @SerializedName("_curProgress")
    val curProgress: Int = 0,
    @SerializedName("_totalProgress")
    val totalProgress: Int = 0,
    @SerializedName("_list")
    val recordCards: MutableList<ExpectRecordCard> = mutableListOf()
)
