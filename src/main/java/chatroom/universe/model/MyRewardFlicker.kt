/*
 * Carries one entry of the _flickerList array in MyRewardFlickerList, identifying a flicker by seq
 * ID and flicker ID along with two peer IDs.
 */
package chatroom.universe.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MyRewardFlicker(
        @SerializedName("_flickerSeqID")
        val flickerSeqID: Long,
        @SerializedName("_flickerID")
        val flickerID: Int,
        @SerializedName("_peerID1")
        val peerID1: Int,
        @SerializedName("_peerID2")
        val peerID2: Int,
        @SerializedName("_leftDur")
        val leftDur: Int,
        @SerializedName("_flickerCnt")
        val flickerCnt: Int)
