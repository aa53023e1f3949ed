/*
 * Gson response with a status code and optional gift products and gift effects; either list stays
 * null when absent, so callers must null-check.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import gift.model.GiftProduct

@Keep
data class FunRoomTypeListResult(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("gift_list")
    val giftList: List<GiftProduct>? = null,
    @SerializedName("effect_list")
    val effectList: List<FunRoomGiftEffectBean>? = null
)
