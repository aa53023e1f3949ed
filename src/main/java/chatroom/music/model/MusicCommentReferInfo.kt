/*
 * Gson-mapped user id and name; MusicCommentInfo holds a list of these under comment_a_info.
 */
package chatroom.music.model

import com.google.gson.annotations.SerializedName

data class MusicCommentReferInfo(
        @SerializedName("user_id")
        val mUserId: Int = 0,
        @SerializedName("user_name")
        val mUserName: String = ""
)
