/*
 * Wraps a response list of GuardRecord items, which may be null, with its code, finish flag and
 * symbol.
 */
package wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GuardRecordBean(
    @SerializedName("code")
    val code: Int,

    @SerializedName("finish")
    val finish: Int,

    @SerializedName("list")
    val list: List<GuardRecord>?,

    @SerializedName("symbol")
    val symbol: String
)
