package chatroom.obvanor.model

import com.google.gson.annotations.SerializedName

/**
 * 对战通知
 */
data class ObvaNorSysNotifyModel(
    @SerializedName("_notifyType") val notifyType: Int = 0,
    @SerializedName("_applyFamilyID") val applyFamilyID: Int = 0,
    @SerializedName("_applyFamilyName") val applyFamilyName: String = "",
    @SerializedName("_peerFamilyID") val peerFamilyID: Int = 0,
    @SerializedName("_peerFamilyName") val peerFamilyName: String = "",
    @SerializedName("_winFamilyID") val winFamilyID: Int = 0,
)
