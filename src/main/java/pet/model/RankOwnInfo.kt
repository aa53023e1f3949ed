/*
 * Gson model of one rank entry in which only rank is a constructor parameter and the IDs are body
 * properties.
 */
package pet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, a no-argument constructor exists, so keys
 * missing from the JSON keep their 0 defaults.
 */
@Keep
data class RankOwnInfo(
    @SerializedName("rank")
    var rank: Int = 0
) {
    @SerializedName("cp_id")
    var cpId: Long = 0
    @SerializedName("peer_id")
    var peerId: Int = 0
    @SerializedName("pet_id")
    var petId: Int = 0
    @SerializedName("user_id")
    var userId: Int = 0
}
