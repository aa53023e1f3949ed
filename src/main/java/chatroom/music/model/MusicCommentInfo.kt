/*
 * Gson-mapped record of one music comment: its own id, the music and author it belongs to, the
 * comment and user it answers, the thread root, praise and reply counts, the praised flag and a
 * list of referenced users. Every constructor parameter has a default, so keys missing from the
 * JSON leave zero, empty or false.
 */
package chatroom.music.model

import com.google.gson.annotations.SerializedName

/**
 * mInsertDt is the only var, so only it can change after parsing; the mLiked property is filled
 * from the JSON key praised.
 */
data class MusicCommentInfo(
        @SerializedName("comment_id")
        val mCommentId: Int = 0,
        @SerializedName("music_id")
        val mMusicId: Int = 0,
        @SerializedName("comment_content")
        val mCommentContent: String = "",
        @SerializedName("user_id")
        val mUserId: Int = 0,
        @SerializedName("user_name")
        val mUserName: String = "",
        @SerializedName("uplink_user_id")
        val mUplinkUserId: Int = 0,
        @SerializedName("uplink_user_name")
        val mUplinkUserName: String = "",
        @SerializedName("uplink_comment_id")
        val mUplinkCommentId: Int = 0,
        @SerializedName("praise_num")
        val mPraiseNum: Int = 0,
        @SerializedName("comment_num")
        val mCommentNum: Int = 0,
        @SerializedName("root_comment_id")
        val mRootCommentId: Int = 0,
        @SerializedName("praised")
        val mLiked: Boolean = false,
        @SerializedName("insert_dt")
        var mInsertDt: Long = 0,
        @SerializedName("comment_a_info")
        val mReferInfos: List<MusicCommentReferInfo> = emptyList()
)
