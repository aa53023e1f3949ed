/*
 * Carries the server address, room and song identity of one music result, mapped by Gson from
 * underscore-prefixed keys, with empty or zero defaults for every field.
 */
package chatroom.music.model

import com.google.gson.annotations.SerializedName

data class McMusicResult(
    /** McsIP */
    @SerializedName("_mcsIP") val mcsIP: String = "",
    /** 端口 */
    @SerializedName("_port") val port: Int = 0,
    /** 房间ID */
    @SerializedName("_roomID") val roomID: Int = 0,
    /** 音乐ID */
    @SerializedName("_musicID") val musicID: Long = 0L,
    /** 音乐名称 */
    @SerializedName("_musicName") val musicName: String = "",
    /** 歌手名称 */
    @SerializedName("_singerName") val singerName: String = "",
)
