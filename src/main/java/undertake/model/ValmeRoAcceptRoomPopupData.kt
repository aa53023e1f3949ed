package undertake.model

import com.google.gson.annotations.SerializedName

/**
 * 邀请接受弹层-data
 */
data class ValmeRoAcceptRoomPopupData(
    @SerializedName("popup_text")
    val popupText: String? = null,
)
