/*
 * Plain holder for the outcome of a comment load; it has no SerializedName keys, and its two
 * object fields default to null.
 */
package chatroom.music.model

data class MusicCommentLoadResult(
        val mLastCommentId: Int = 0,
        val mIsFinish: Boolean = false,
        val data: MusicCommentUIBean? = null,
        val sendParam: SendMusicCommentParam? = null,
        val isCommentClick: Boolean = false
)
