/*
 * Gift effect entry that also carries the gift product details.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import gift.model.GiftProduct

/**
 * Same fields as FunRoomGiftEffectBean, plus an optional product that defaults to null.
 */
@Keep
data class FunRoomGiftEffectItem(
    @SerializedName("product_id")
    val productId: Int = 0,
    @SerializedName("fun_type")
    val funType: Int = 0,

    @SerializedName("effect_filename")
    val effectFileName: String = "",
    @SerializedName("product_info")
    val product: GiftProduct? = null
)
