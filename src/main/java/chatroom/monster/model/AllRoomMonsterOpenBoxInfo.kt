/*
 * Gson record pairing a user's ID and name with a monster's region and type.
 */
package chatroom.monster.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from stripping the class and fields Gson fills by reflection.
 */
@Keep
data class AllRoomMonsterOpenBoxInfo(
    @SerializedName("_userID") val userID: Int = 0,
    @SerializedName("_userName") val username: String = "",
    @SerializedName("_monsterRegion") val monsterRegion: Int = 0,
    @SerializedName("_monsterType") val monsterType: Int = 0,
)
