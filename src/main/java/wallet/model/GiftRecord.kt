/*
 * Gson-mapped gift trade record holding value changes, peer, product, insert time and trade id,
 * with no default values.
 */
package wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GiftRecord(
    @SerializedName("change_value")
    val changeValue: Int,
    @SerializedName("gold_value")
    val goldValue: Int,
    @SerializedName("insert_dt")
    val insertDt: Long,
    @SerializedName("peer_id")
    val peerId: Int,
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("trade_id")
    val tradeId: Long
)
