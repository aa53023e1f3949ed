/*
 * Gson result carrying a numeric code, defaulting to 0, and one monster's configuration read from
 * the monster_info key.
 */
package chatroom.monster.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MonsterSingleConfigResult(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("monster_info")
    val monsterInfo: MonsterConfig
)
