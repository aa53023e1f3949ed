/*
 * Gson reads the JSON "is_show" flag into isShow.
 */
package chatroom.core.model

import com.google.gson.annotations.SerializedName

data class RecommendRoomCfgData(
    @SerializedName("is_show")
    val isShow: Boolean
)
