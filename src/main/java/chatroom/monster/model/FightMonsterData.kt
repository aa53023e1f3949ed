/*
 * Gson-mapped record of one attack on a monster: the attacking user and weapon, the monster's ID,
 * region, type, and current and total HP, plus multiple, duration, combo count and additional
 * damage.
 */
package chatroom.monster.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and keys missing from the
 * JSON keep their defaults; hitCombo falls back to 1, not 0.
 */
@Keep
data class FightMonsterData(
    @SerializedName("_userID") val userID: Int = 0,
    @SerializedName("_weaponID") val weaponID: Int = 0,
    @SerializedName("_monsterID") val monsterID: Long = 0,
    @SerializedName("_monsterRegion") val monsterRegion: Int = 0,
    @SerializedName("_monsterType") val monsterType: Int = 0,
    @SerializedName("_monsterCurHP") val monsterCurHP: Int = 0,
    @SerializedName("_monsterAllHP") val monsterAllHP: Int = 0,
    @SerializedName("_multiple") val multiple: Int = 0,
    @SerializedName("_duration") val duration: Int = 0,
    @SerializedName("_hitCombo") val hitCombo: Int = 1,
    @SerializedName("_additionalDamage") val additionalDamage: Int = 0,
)
