/*
 * Gson-mapped withdrawal application describing the payout channel, the receiving account type,
 * number and name, the total amount, fee and currency symbol; only code declares a default value.
 */
package wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GuardApply(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("channel_id")
    val channelId: Int,
    @SerializedName("channel_name")
    val channelName: String,
    @SerializedName("channel_code")
    val channelCode: String,
    @SerializedName("account_type")
    val accountType: Int,//收款账号类型
    @SerializedName("account")
    val account: String,//收款账号
    @SerializedName("account_name")
    val accountName: String,//收款姓名
    //提现总金额
    @SerializedName("amount")
    val amount: Long,
    @SerializedName("fee")
    val fee: Long,
    @SerializedName("currency_symbol")
    val symbol: String
)
