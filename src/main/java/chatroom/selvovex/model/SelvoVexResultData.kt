/*
 * Groups a result list, which stays null when absent, with an end time and an order value.
 */
package chatroom.selvovex.model

import com.google.gson.annotations.SerializedName

data class SelvoVexResultData
    (
    @SerializedName("endDT")
    val endDT: Int = 0,
    @SerializedName("horseList")
    val horseList: MutableList<SelvoVexResultHorseData>? = null,
    @SerializedName("order")
    val order: Int=0
)
