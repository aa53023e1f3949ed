/*
 * Carries a decoded JSON result with a code, finish and last_comment_id values, a comment count
 * and a list of MyMusicCommentInfo records.
 */
package chatroom.music.model

import com.google.gson.annotations.SerializedName


data class MyMusicCommentRecordResult(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("finish")
    val finish: Int = 0,
    @SerializedName("last_comment_id")
    val lastCommentId: Int = 0,
    @SerializedName("comment_num")
    val commentNum: Int = 0,
    @SerializedName("list")
    val list: List<MyMusicCommentInfo> = emptyList()
)
