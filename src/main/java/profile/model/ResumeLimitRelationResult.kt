/*
 * Gson reads this result as a peer ID paired with a limit-relation ID, both defaulting to zero.
 */
package profile.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResumeLimitRelationResult(
    @SerializedName("_peerID")
    val peerID: Int = 0,  //好友ID
    @SerializedName("_limitRelationID")
    val limitRelationID: Int = 0  //原好友关系 ID
)
