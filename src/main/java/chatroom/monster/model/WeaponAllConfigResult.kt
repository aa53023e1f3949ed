/*
 * Gson result carrying a numeric code and the full weapon configuration list under the list key.
 */
package chatroom.monster.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WeaponAllConfigResult(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("list")
    val list: List<WeaponConfig>
)
