package callenix

import com.google.gson.annotations.SerializedName

/**
 * 弹窗广告
 */
data class ActivityWebBean(
    @SerializedName("code")
    val code: Int,

    @SerializedName("list")
    val list: List<ActivityWebContentBean>?,
)
