/*
 * Pairs a finishing place with the number of the horse that took it.
 */
package chatroom.selvovex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HorseLastResultData(
        @SerializedName("order") val order: Int, // 第几名
        @SerializedName("horse_number") val horseNumber: Int // 马的编号
)
