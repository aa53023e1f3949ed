/*
 * Carries one entry of the _authorizedFlickerList array that Gson fills into MyRewardFlickerList.
 */
package chatroom.universe.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuthorizedRewardFlicker(
        @SerializedName("_flickerSeqID")
        val flickerSeqID: Long,
        @SerializedName("_flickerID")
        val flickerID: Int,
        @SerializedName("_userID")
        val userID: Int,
        @SerializedName("_leftDur")
        val leftDur: Int,
        @SerializedName("_flickerCnt")
        val flickerCnt: Int)
