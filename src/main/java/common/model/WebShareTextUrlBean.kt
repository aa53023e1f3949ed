package common.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 网页分享带url的文章
 */
@Keep
data class WebShareTextUrlBean(
        @SerializedName("content")
        val content: String? = "",
        @SerializedName("highlight")
        val highlight: String? = "",
        @SerializedName("peer_id")
        val peerId: Int = 0,
        @SerializedName("url")
        val url: String? = ""
)
