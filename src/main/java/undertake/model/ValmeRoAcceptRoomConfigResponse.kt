package undertake.model

import com.google.gson.annotations.SerializedName

/**
 * 邀请接受弹层config响应
 */
data class ValmeRoAcceptRoomConfigResponse(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("data")
    val data: ValmeRoAcceptRoomConfigData? = null,
)
