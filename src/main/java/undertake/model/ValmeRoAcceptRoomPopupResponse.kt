package undertake.model

import com.google.gson.annotations.SerializedName

/**
 * 邀请接受弹层-响应
 */
data class ValmeRoAcceptRoomPopupResponse(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("data")
    val data: ValmeRoAcceptRoomPopupData? = null,
)
