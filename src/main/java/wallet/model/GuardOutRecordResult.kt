/*
 * Wraps a response page of GuardOutRecord items with its code, finish flag and symbol.
 */
package wallet.model

import com.google.gson.annotations.SerializedName

data class GuardOutRecordResult(
    @SerializedName("code")
    val code: Int = 0,

    @SerializedName("finish")
    val finish: Int = 0,

    @SerializedName("symbol")
    val symbol: String = "",

    @SerializedName("list")
    val list: MutableList<GuardOutRecord>
)
