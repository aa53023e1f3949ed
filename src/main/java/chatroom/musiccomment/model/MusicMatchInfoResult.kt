/*
 * Gson-mapped music match result; the song and comment fields accept either snake_case keys or
 * underscore-prefixed keys through alternate names.
 */
package chatroom.musiccomment.model

import com.google.gson.annotations.SerializedName

/**
 * The comment fields are var, so callers can overwrite them after parsing. commentNum and code
 * read only their snake_case key, and roomID reads only its underscore key.
 */
data class MusicMatchInfoResult(
    @SerializedName("music_id", alternate = ["_musicID"]) val musicId: Int = 0,
    @SerializedName("music_name", alternate = ["_musicName"]) val musicName: String = "",
    @SerializedName("singer_name", alternate = ["_singerName"]) val singerName: String = "",
    @SerializedName("comment_num") val commentNum: Int = 0,
    @SerializedName("code") val code: Int = 0,
    @SerializedName("comment_id", alternate = ["_commentID"]) var commentId: Int = 0,
    @SerializedName("comment_content", alternate = ["_commentContent"])var commentContent: String ="",
    @SerializedName("comment_user_id", alternate = ["_commentUserID"]) var commentUserId: Int =0,
    @SerializedName("comment_user_name", alternate = ["_commentUserName"]) var commentUserName: String ="",
    @SerializedName("_roomID") val roomID: Int = 0
    ) {



}
