/*
 * Gson config payload holding asset locations, an effect list, a string map and two integer flags,
 * each defaulting to empty or zero.
 */
package beauty.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeautyConfigResultData constructor(
    @SerializedName("assets") val libsData: AssetsData? = null,
    @SerializedName("effects") val effects: List<TxBeautyAllBean> = emptyList(),
    @SerializedName("language") val language: Map<String, String> = emptyMap(),
    @SerializedName("effect_model") val effectModel: Int = 0,
    @SerializedName("is_disabled") val isDisabled: Int = 0
)
