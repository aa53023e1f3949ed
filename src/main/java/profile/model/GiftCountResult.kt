/*
 * Holds a user's gift counts per category plus a total, and an optional list of rare gift
 * products, parsed from snake_case keys; missing counts stay zero and a missing list stays null.
 */
package profile.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import gift.model.GiftProduct

@Keep
data class GiftCountResult(
    @SerializedName("gift_count_normal")
    val giftCountNormal: Int = 0,
    @SerializedName("gift_count_precious")
    val giftCountPrecious: Int = 0,
    @SerializedName("gift_count_collection")
    val giftCountCollection: Int = 0,
    @SerializedName("gift_count_rare")
    val giftCountRare: Int = 0,
    @SerializedName("gift_count_total")
    val giftCountTotal: Int = 0,

    @SerializedName("rare_gift_product_list")
    val rareGiftProductList: List<GiftProduct>? = null

)
