/*
 * Gson-mapped music comment notification; every field defaults to zero, so keys missing from the
 * JSON stay zero.
 */
package chatroom.musiccomment.model

import com.google.gson.annotations.SerializedName

data class MusicCommentNotifyResult(
    @SerializedName("_userID") val userID: Int = 0,
    @SerializedName("_commentID") val commentId: Int = 0,
    @SerializedName("_replyCommentID") val replyCommentID: Int = 0,
    @SerializedName("_notifyType") val notifyType: Int = 0,
    @SerializedName("_updDT") val updDT: Int = 0
)
