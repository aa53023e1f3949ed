/*
 * Gson-mapped record naming a song (id, name, singer) and one comment on it, with that comment's
 * thread root, the comment and user it answers, and the replying user's id and name.
 */
package chatroom.music.model

import com.google.gson.annotations.SerializedName

/**
 * Property names are plain camelCase, but keys such as comment_id and root_comment_id match
 * MusicCommentInfo.
 */
data class MusicCommentMomentInfo(
        @SerializedName("music_id")
        val musicId: Int = 0,
        @SerializedName("music_name")
        val musicName: String = "",
        @SerializedName("singer_name")
        val singerName: String = "",
        @SerializedName("uplink_user_id")
        val uplinkUserId: Int = 0,
        @SerializedName("uplink_comment_id")
        val uplinkCommentId: Int = 0,
        @SerializedName("root_comment_id")
        val rootCommentId: Int = 0,
        @SerializedName("comment_id")
        val commentId: Int = 0,
        @SerializedName("reply_user_name")
        val replyUserName: String = "",
        @SerializedName("reply_user_id")
        val replyUserId: Int = 0
)
