package common.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 网页埋点
 */
@Keep
data class WebLogBean(
    @SerializedName("msg")
    val msg: String? = "",
    @SerializedName("tag")
    val tag: String? = ""
)
