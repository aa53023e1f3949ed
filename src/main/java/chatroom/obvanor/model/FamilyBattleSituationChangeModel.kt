/*
 * Gson-mapped battle standing for two families: each side's ID, battle score and coins consumed,
 * with the peer fields matching the own-family ones.
 */
package chatroom.obvanor.model

import com.google.gson.annotations.SerializedName

data class FamilyBattleSituationChangeModel(
    @SerializedName("_familyID")
    val familyID: Int,
    @SerializedName("_battleScore")
    val battleScore: Int,
    @SerializedName("_consumeCoins")
    val consumeCoins: Int,
    @SerializedName("_peerFamilyID")
    val peerFamilyID: Int,
    @SerializedName("_peerBattleScore")
    val peerBattleScore: Int,
    @SerializedName("_peerConsumeCoins")
    val peerConsumeCoins: Int
) {
}
