/*
 * Gson model holding one gold amount read from "_gold", or 0 when the key is absent.
 */
package chatroom.roulette.model.result

import com.google.gson.annotations.SerializedName

data class Gold(
    @SerializedName("_gold") val gold: Int = 0
)
