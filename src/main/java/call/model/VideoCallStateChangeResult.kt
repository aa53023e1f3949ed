package call.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON keys "_reason" and "_userID" onto these fields.
 */
data class VideoCallStateChangeResult(
    @SerializedName("_reason")
    val reason : Int = 0,
    @SerializedName("_userID")
    val userID : Int = 0
)
