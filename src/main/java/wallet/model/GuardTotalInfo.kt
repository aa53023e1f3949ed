/*
 * Parses guard totals; the two body properties convert raw strings into two-decimal text on each
 * read.
 */
package wallet.model

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.math.RoundingMode

@Keep
data class GuardTotalInfo(
    @SerializedName("code")
    val code: Int,

    @SerializedName("guard_gold")
    val guardGold: String = "",
) {
    @SerializedName("guard_settlement")
    var guardSettlement: String = ""
        get() {
            // Empty or "0" returns "0.00" directly, keeping BigDecimal away from an empty string.
            if (TextUtils.isEmpty(field) || "0" == field) {
                return "0.00"
            }
            // Divides by 100 to two places with HALF_DOWN, e.g. "12345" gives "123.45" and "12.5"
            // gives "0.12".
            val decimal = BigDecimal(field).divide(BigDecimal(100), 2, RoundingMode.HALF_DOWN).toString()
            return decimal
        }


    @SerializedName("guard_out")
    var guardOut: String = ""
        get() {
            if (TextUtils.isEmpty(field) || "0" == field) {
                return "0.00"
            }
            val decimal = BigDecimal(field).divide(BigDecimal(100), 2, RoundingMode.HALF_DOWN).toString()
            return decimal
        }
}
