/*
 * Gson-mapped response wrapping a numeric code and a list of MonsterConfig entries.
 */
package chatroom.monster.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MonsterAllConfigResult(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("list") val list: List<MonsterConfig>,
)
