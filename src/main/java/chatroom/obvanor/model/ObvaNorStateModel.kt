/*
 * Gson-mapped family battle state: current family, phase number, seconds left, each family's ID,
 * name and avatar, and the score rules. @Keep keeps it intact during code shrinking, so
 * reflection-based mapping still finds its fields.
 */
package chatroom.obvanor.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import family.model.FamilyBattlePhase

@Keep
data class ObvaNorStateModel(
    @SerializedName("_currentFamilyID")
    val currentFamilyID: Int = 0,
    @SerializedName("_phase")
    val phase: Int = 0,
    @SerializedName("_leftSeconds")
    val leftSeconds: Int = 0,
    @SerializedName("_familyID")
    val familyID: Int = 0,
    @SerializedName("_familyName")
    val familyName: String = "",
    @SerializedName("_familyAvatar")
    val familyAvatar: String = "",
    @SerializedName("_peerFamilyID")
    val peerFamilyID: Int = 0,
    @SerializedName("_peerFamilyName")
    val peerFamilyName: String = "",
    @SerializedName("_peerFamilyAvatar")
    val peerFamilyAvatar: String = "",
    @SerializedName("_scoreRules")
    val scoreRules: List<ScoreRuleModel>
){
    /**
     * Converts the raw phase integer with FamilyBattlePhase.find on every read; the result is not
     * cached.
     */
    val phaseEnum: FamilyBattlePhase
        get() = FamilyBattlePhase.find(
            phase
        )

    /**
     * Declared in the class body, so it is left out of equals, hashCode, copy and toString; it
     * starts at 0.
     */
    @SerializedName("_recvTime")
    var recvTime:Long = 0
}
