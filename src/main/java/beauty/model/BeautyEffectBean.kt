/*
 * Gson envelope pairing a response code with one required effect bean.
 */
package beauty.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeautyEffectBean(
    @SerializedName("code") val code: Int,
    @SerializedName("data") val beautyBean: TxBeautyAllBean
)
