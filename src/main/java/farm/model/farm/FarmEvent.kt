package farm.model.farm

import com.google.gson.annotations.SerializedName

/**
 * Something another user did on a farm (stole, planted, fertilised, a mole came ...), pushed by
 * the server to the farm's owner and visitors.
 */
data class FarmEvent(
    @SerializedName("_eventType")
    val eventType: Int = 0,
    @SerializedName("_farmID")
    val farmID: Int = 0,
    @SerializedName("_landID")
    val landID: Int = 0,
    @SerializedName("_userID")
    val userID: Int = 0
)
