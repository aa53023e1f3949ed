package common.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 网页分享url
 */
@Keep
data class WebShareUrlBean(
        @SerializedName("content")
        val content: String? = "",
        @SerializedName("id")
        val id: Int? = 0,
        @SerializedName("image")
        val image: String? = "",
        @SerializedName("peer_id")
        val peerId: Int = 0,
        @SerializedName("title")
        val title: String? = "",
        @SerializedName("types")
        val types: List<Int>? = null,
        @SerializedName("url")
        val url: String? = ""
)
