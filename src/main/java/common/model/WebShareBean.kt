package common.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 网页分享消息
 */
@Keep
data class WebShareBean(
        @SerializedName("msgType")
        val msgType: String? = "",
        @SerializedName("data")
        val data: String? = ""
)
