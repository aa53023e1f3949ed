/*
 * Holds one record as parsed by Gson from snake_case JSON keys; every constructor field defaults
 * to an empty string or zero when its key is absent.
 */
package wallet.model

import com.google.gson.annotations.SerializedName

data class GuardOutRecord(
    @SerializedName("trade_id")
    val tradeId: String = "",

    @SerializedName("pay_account")
    val payAccount: String = "",

    @SerializedName("currency_symbol")
    val currencySymbol: String = "",

    @SerializedName("amount")
    val amount: Long = 0,

    @SerializedName("state")
    val state: Int = 0,

    @SerializedName("insert_dt")
    val insertDt: Long = 0,

    @SerializedName("account_type")
    val accountType: Int = 0
){
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it, and a
     * copy resets it to 0.
     */
    var viewType = 0
}
