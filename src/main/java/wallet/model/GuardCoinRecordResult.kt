/*
 * Gson-mapped page of coin records with result code, finish flag and symbol; the list has no
 * default.
 */
package wallet.model

import com.google.gson.annotations.SerializedName

data class GuardCoinRecordResult(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("finish")
    val finish: Int = 0,
    @SerializedName("symbol")
    val symbol: String = "",
    @SerializedName("list")
    val list: List<GuardCoinRecord>
)
