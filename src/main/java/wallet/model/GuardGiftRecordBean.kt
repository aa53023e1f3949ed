/*
 * Gson-mapped page of gift records with code, finish flag and symbol; the list is nullable, so
 * callers must handle null.
 */
package wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GuardGiftRecordBean(
    @SerializedName("code")
    val code: Int,
    @SerializedName("finish")
    val finish: Int,
    @SerializedName("list")
    val list: List<GiftRecord>?,
    @SerializedName("symbol")
    val symbol: String = ""
)
