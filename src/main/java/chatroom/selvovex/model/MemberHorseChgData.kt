/*
 * Describes one horse's live state in an update: its odds, bettor count, total gold and members,
 * with display strings derived from the numbers; for example, odds of 250 show as 2.5.
 */
package chatroom.selvovex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.math.RoundingMode
import app.common.util.NumberFormatter

@Keep
data class MemberHorseChgData(
        @SerializedName("_horseID")
        val horseId: Int = 0,
        @SerializedName("_odds")
        val odds: Int = 0,
        @SerializedName("_totalPerson")
        val totalPerson: Int = 0,
        @SerializedName("_totalGold")
        val totalGold: Int = 0,
        @SerializedName("_memberList")
        val memberList: List<HorseMember> = emptyList()
) {
    // odds are sent in hundredths; shown with one decimal, truncated
    val formattedOdds: String
        get() = BigDecimal(odds.toString()).divide(BigDecimal(100), 1, RoundingMode.DOWN).toString()

    /**
     * Widens the total to Long and hands it to the shared formatter, so the text follows that
     * formatter's rules.
     */
    val totalGoldStr : String
        get() = NumberFormatter.formatLongLowerDown(totalGold.toLong())
}
