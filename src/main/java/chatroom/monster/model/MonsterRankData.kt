/*
 * Gson model pairing a monster type with its nullable list of damage entries, read from
 * underscore-prefixed JSON keys.
 */
package chatroom.monster.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MonsterRankData(
    @SerializedName("_damageList")
    val damageList: List<MonsterDamage>?,
    @SerializedName("_monsterType")
    val monsterType: Int
)
