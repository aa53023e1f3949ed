/*
 * One response of settlement records: a code, a finish value, a nullable record list and a
 * currency symbol.
 */
package wallet.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SettlementRecordBean(
    @SerializedName("code") val code:Int,
    @SerializedName("finish") val finish:Int,
    @SerializedName("list") val list:MutableList<SettlementRecord>?,
    @SerializedName("symbol") val symbol:String
)
