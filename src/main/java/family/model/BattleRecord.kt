package family.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One finished family battle, seen from the own family.
 */
@Keep
data class BattleRecord(
    @SerializedName("_battleFamilyID")
    val battleFamilyID: Int = 0,
    @SerializedName("_battleFamilyName")
    val battleFamilyName: String = "",
    @SerializedName("_battleFamilyAvatar")
    val battleFamilyAvatar: String = "",
    // 1 when the own family won
    @SerializedName("_battleResult")
    val result: Int = 0,
    // seconds
    @SerializedName("_insertDT")
    val insertDT: Long = 0
) {
    enum class BattleResult { Win, Lose }

    val battleResult: BattleResult
        get() = if (result == 1) BattleResult.Win else BattleResult.Lose
}
