package chatroom.music.model

import com.google.gson.annotations.SerializedName

/**
 *  点歌留言回复详情
 */
data class MusicCommentDetailResponseInfo(
    @SerializedName("code") val mCode: Int = 0,
    @SerializedName("finish") val mFinish: Int = 0,
    @SerializedName("last_comment_id") val mLastCommentId: Int = 0,
    @SerializedName("comment_info") val mComment: MusicCommentInfo? = null,
    @SerializedName("sub_comment_info") val mSubCommentList: List<MusicCommentInfo> = ArrayList(),
)
