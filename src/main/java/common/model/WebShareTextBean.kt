package common.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 网页分享文字
 */
@Keep
data class WebShareTextBean(
        @SerializedName("content")
        val content: String? = "",
        @SerializedName("peer_id")
        val peerId: Int = 0
)
