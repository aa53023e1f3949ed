/*
 * Gson-mapped pairing of a room scene id with its duration.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * JSON keys start with an underscore.
 */
@Keep
data class FunRoomSceneStateListBean(
    @SerializedName("_roomSceneID")
    val roomSceneID: Int = 0,
    @SerializedName("_duration")
    val time: Int = 0 // 动画时长
)
