/*
 * Response wrapper holding a status code and a list of past game results.
 */
package chatroom.selvovex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HorseHistoryResultData(
        @SerializedName("code") val code: Int,
        @SerializedName("data") val data: List<GameHistoryResultData>)
