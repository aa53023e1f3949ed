/*
 * Holds one comment record decoded from JSON, each property bound to a snake_case key through
 * Gson's SerializedName.
 */
package chatroom.music.model

import com.google.gson.annotations.SerializedName


/**
 * The comment_a_info key fills mReferInfos with MusicCommentReferInfo entries, and every property
 * has a default, so an instance can be built without arguments.
 */
data class MyMusicCommentInfo(
    @SerializedName("comment_id")
    val commentId: Int = 0,
    @SerializedName("music_name")
    val musicName: String = "",
    @SerializedName("singer_name")
    val singerName: String = "",
    @SerializedName("music_id")
    val musicId: Int = 0,
    @SerializedName("comment_content")
    val commentContent: String = "",
    @SerializedName("uplink_user_id")
    val uplinkUserId: Int = 0,
    @SerializedName("root_comment_id")
    val rootCommentId: Int = 0,
    @SerializedName("insert_dt")
    val insertDt: Long = 0,
    @SerializedName("comment_a_info")
    val mReferInfos: List<MusicCommentReferInfo> = emptyList()
)
