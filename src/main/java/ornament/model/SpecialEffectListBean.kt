/*
 * Wraps the JSON "_list" array of special-effect records, kept intact through code shrinking.
 */
package ornament.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SpecialEffectListBean(
    @SerializedName("_list") val list: List<SpecialEffectBean>
)
