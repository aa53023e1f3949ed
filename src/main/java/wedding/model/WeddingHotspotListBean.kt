/*
 * Gson-mapped response holding a numeric code and the hotspot entries read from the data_list key.
 */
package wedding.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class WeddingHotspotListBean(
        @SerializedName("code")
        val code: Int,
        @SerializedName(value = "data_list")
        val weddingHotspotListInfo: List<WeddingHotspotListInfo> = emptyList()
)
