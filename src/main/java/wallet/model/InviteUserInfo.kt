/*
 * Gson maps each invite record's snake_case JSON keys to these fields, and missing keys fall back
 * to zero or an empty string.
 */
package wallet.model

import com.google.gson.annotations.SerializedName

data class InviteUserInfo(
    @SerializedName("user_id")
    val userId: Int = 0,//用户ID
    @SerializedName("amount")
    val amount: Int = 0,
    @SerializedName("insert_dt")
    val insertDt: Int = 0,//时间
    @SerializedName("currency_symbol")
    val currencySymbol: String = ""//货币符
)
