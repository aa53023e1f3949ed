/*
 * Gson-mapped page of BattleApply entries for familyID; isEndBoolean reads isEnd 1 as the last
 * page and anything else as more.
 */
package family.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BattleApplyResponse(
    @SerializedName("_familyID")
    val familyID: Int = 0,
    @SerializedName("_isEnd")
    val isEnd: Int = 0,
    @SerializedName("_seq")
    val seq: Long = 0,
    @SerializedName("_list")
    val list: MutableList<BattleApply>? = null
) {
    val isEndBoolean get() = isEnd == 1
}
