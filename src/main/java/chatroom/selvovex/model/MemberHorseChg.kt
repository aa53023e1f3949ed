/*
 * Wraps a list of per-horse changes, empty when the key is absent.
 */
package chatroom.selvovex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MemberHorseChg(
        @SerializedName("_horseList")
        val horseList : List<MemberHorseChgData> = emptyList()
)
