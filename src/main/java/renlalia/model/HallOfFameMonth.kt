/*
 * Monthly rank entry read from JSON. Its natural order puts higher firstNum first and, on ties,
 * earlier rankDate first.
 */
package renlalia.model

import androidx.annotation.Keep
import cn.velmeria.lmkit.utils.DateUtil
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class HallOfFameMonth(
    @SerializedName("rank_date_dt")
    val rankDate: Long = 0,

    @SerializedName("user_id")
    val userID: Int = 0,

    @SerializedName("first_num")
    val firstNum: Int = 0,
): Comparable<HallOfFameMonth> {

    /**
     * Recomputed on each access from rankDate seconds times 1000, giving keys such as 202403.
     */
    val groupByDate: String
        get() {
            return DateUtil.parseString(Date(rankDate  * 1000), "yyyyMM")
        }

    /**
     * For example, firstNum 5 against 3 returns -1, so the 5 sorts ahead. With equal firstNum, the
     * smaller rankDate comes first.
     */
    override fun compareTo(other: HallOfFameMonth): Int {
        return when {
            firstNum > other.firstNum -> -1
            firstNum < other.firstNum -> 1
            else -> {
                when {
                    rankDate > other.rankDate -> 1
                    rankDate < other.rankDate -> -1
                    else -> 0
                }
            }
        }
    }
}
