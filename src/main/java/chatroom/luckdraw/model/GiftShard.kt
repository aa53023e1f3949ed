/*
 * Gson model pairing a gift product id with the shard count it requires, plus an attachable
 * product.
 */
package chatroom.luckdraw.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import gift.model.GiftProduct

@Keep
data class GiftShard(
        @SerializedName("product_id")
        val productId: Int = 0,
        @SerializedName("require_shard_cnt")
        val requireShardCnt: Int = 0
) {
    var product: GiftProduct? = null
}
