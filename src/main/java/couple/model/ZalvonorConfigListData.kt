/*
 * Gson model of a response whose ring product configurations arrive under the data key, next to a
 * result code.
 */
package couple.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ZalvonorConfigListData(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("data")
    val list: List<ZalvonorConfigData>,
)
