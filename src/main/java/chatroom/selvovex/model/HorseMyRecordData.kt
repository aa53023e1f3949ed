/*
 * Response wrapper of bet records; code defaults to -1 and the list to empty.
 */
package chatroom.selvovex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HorseMyRecordData(
        @SerializedName("code") val code: Int = -1,
        @SerializedName("data") val data: List<HorseMyRecordModel> = emptyList()
)
