/*
 * Gson-mapped withdrawal limits: a daily count, per-transaction minimum and maximum amounts as
 * Int, and a currency symbol, none defaulted.
 */
package wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GuardInfo(
    @SerializedName("code")
    val code: Int,
    //限额每日次数
    @SerializedName("limit_count")
    val limitCount: Int,
    @SerializedName("limit_min_amount")
    val limitMinAmount: Int,//单笔最低限额
    @SerializedName("limit_max_amount")
    val limitMaxAmount: Int,//单笔最高限额
    @SerializedName("currency_symbol")
    val currencySymbol: String//币种标志
)
