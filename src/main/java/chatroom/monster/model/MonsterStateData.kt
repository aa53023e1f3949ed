/*
 * Gson model of one monster's status: its ID, region, type, state code, current and total HP, and
 * a duration.
 */
package chatroom.monster.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and missing JSON keys stay
 * 0; only monsterState and monsterCurHP are var.
 */
@Keep
data class MonsterStateData(
    @SerializedName("_monsterID")
    val monsterID: Long = 0L,
    @SerializedName("_monsterRegion")
    val monsterRegion: Int = 0,
    @SerializedName("_monsterType")
    val monsterType: Int = 0,
    @SerializedName("_monsterState")
    var monsterState: Int = 0,
    @SerializedName("_monsterCurHP")
    var monsterCurHP: Int = 0,
    @SerializedName("_monsterAllHP")
    val monsterAllHP: Int = 0,
    @SerializedName("_duration")
    val duration: Int = 0
)
