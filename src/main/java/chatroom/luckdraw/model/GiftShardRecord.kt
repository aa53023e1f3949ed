/*
 * Gson model of one shard balance change, with the old and new values and a timestamp field.
 */
package chatroom.luckdraw.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GiftShardRecord(
        @SerializedName("trade_id")
        val tradeId: Int = 0,
        @SerializedName("user_id")
        val userId: Int = 0,
        @SerializedName("old_value")
        val oldValue: Int = 0,
        @SerializedName("new_value")
        val newValue: Int = 0,
        @SerializedName("remark")
        val remark: Int = 0,
        @SerializedName("reason")
        val reason: Int = 0,
        @SerializedName("insert_dt")
        val insertDt: Int = 0
) {
    /**
     * Defaults to 0; GiftShardViewModel sets 1 only on the marker item it appends after the list.
     */
    var viewType = 0
}
