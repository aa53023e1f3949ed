/*
 * Gson-mapped gift effect entry keyed by product id.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Missing string fields default to empty, not null.
 */
@Keep
data class FunRoomGiftEffectBean(
    @SerializedName("product_id")
    val productId: Int = 0,
    @SerializedName("fun_type")
    val funType: Int = 0,

    @SerializedName("effect_filename")
    val effectFileName: String = ""
)
