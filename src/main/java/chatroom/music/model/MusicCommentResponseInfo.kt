/*
 * Gson-mapped reply for one batch of music comments, with its status, music details, paging fields
 * and the comment list.
 */
package chatroom.music.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor; Gson uses it, and
 * any key missing from the JSON keeps these defaults.
 */
data class MusicCommentResponseInfo(
        @SerializedName("code")
        val mCode: Int = 0,

        @SerializedName("music_id")
        val mMusicId: Int = 0,

        @SerializedName("music_name")
        val mMusicName: String = "",

        @SerializedName("singer_name")
        val mSingerName: String = "",

        @SerializedName("comment_num")
        val mCommentNum: Int = 0,

        @SerializedName("finish")
        val mFinish: Int = 0,

        @SerializedName("last_comment_id")
        val mLastCommentId: Int = 0,

        @SerializedName("list")
        val mCommentList: List<MusicCommentInfo> = ArrayList()
)
