/*
 * Gson model of a response that carries a result code and a list of ring configuration entries.
 */
package couple.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CpRingListData(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("list")
    val list: List<CpRingConfigData>,
)
