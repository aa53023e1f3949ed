/*
 * Holds a family's summary, which Gson fills from JSON keys prefixed with an underscore. After
 * loading, rankType can be set to switch the combat-points and rank getters between total and
 * weekly figures. The extension functions treat a positive ID as valid and match a family to a
 * Family by ID.
 */
package family.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * rankType is declared in the body, so copy(), equals, hashCode and toString ignore it, and a copy
 * goes back to rankType 0.
 */
@Keep
data class FamilySimple(
    @SerializedName("_familyID")                val familyID     : Int = 0,
    @SerializedName("_familyName")              val familyName   : String = "",
    @SerializedName("_familyAvatar")            val familyAvatar : String = "",
    @SerializedName("_curMemberCnt")            val curMemberCnt : Int = 0,
    @SerializedName("_maxMemberCnt")            val maxMemberCnt : Int = 0,
    @SerializedName("_familyLevel")             val familyLevel  : Int = 0,
    @SerializedName("_combatPoints")            val combatPoints : Long = 0,
    @SerializedName("_familyRank")              val familyRank   : Int = 0,
    @SerializedName("_familyJoinDur")           val familyJoinDur: Long = 0,
    @SerializedName("_peerID")                  var peerID       : Int = 0,
    @SerializedName("_weekCombatPoints")        val weekCombatPoints: Long = 0,
    @SerializedName("_weekFamilyRank")          val weekFamilyRank: Int = 0,
) : Serializable {
    // rank type of combat points and family rank
    var rankType = 0

    // 0 selects the total values, 1 the weekly ones
    fun getCombatPointsByRankType(): Long {
        // Any value other than 1 falls back to the totals, so rankType 2 still returns
        // combatPoints.
        return when (rankType) {
            0 -> combatPoints
            1 -> weekCombatPoints
            else -> combatPoints
        }
    }

    /**
     * This works like the combat-points getter: rankType 1 gives weekFamilyRank and any other
     * value gives familyRank.
     */
    fun getFamilyRankByRankType(): Int {
        return when (rankType) {
            0 -> familyRank
            1 -> weekFamilyRank
            else -> familyRank
        }
    }
}

/**
 * A default instance has familyID 0, so it counts as invalid, and so does any negative ID.
 */
fun FamilySimple.isValid(): Boolean {
    return familyID > 0
}

/**
 * Only IDs are compared, so records with the same familyID but different names or counts still
 * match.
 */
fun FamilySimple.isSame(family: Family): Boolean {
    return familyID == family.familyID
}
