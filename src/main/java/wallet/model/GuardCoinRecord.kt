/*
 * Gson-mapped coin asset record with trade id, asset change, withdrawal amount, insert time and
 * currency symbol, each with a default.
 */
package wallet.model

import com.google.gson.annotations.SerializedName

/**
 * viewType lives in the class body, so copy() gives it 0 again.
 */
data class GuardCoinRecord(
    @SerializedName("trade_id")
    val tradeId: String = "",
    //资产变更
    @SerializedName("gold_value")
    val goldValue: Int = 0,
    //提现数量
    @SerializedName("amount")
    val amount: Float = 0f,
    //记录时间
    @SerializedName("insert_dt")
    val insertDt: Long = 0L,
    @SerializedName("currency_symbol")
    val currencySymbol: String = ""
) {
    // 列表项类型，不参与 equals/hashCode
    var viewType: Int = 0
}
