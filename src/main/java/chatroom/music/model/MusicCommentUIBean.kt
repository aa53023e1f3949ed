/*
 * Turns a music comment from the server into a mutable bean for the UI. convertFrom sorts the
 * comment into a type by its root and uplink ids, copies its fields, formats the insert time and
 * converts the refer entries. The view-state flags and the music name fields are left at their
 * defaults by convertFrom.
 */
package chatroom.music.model

import app.ui.util3.TimeFormatter
import moment.model.ReferInfo

class MusicCommentUIBean {
    companion object {

        /**
         * Builds a new list with one ReferInfo per entry, keeping only the user id and name; an
         * empty input gives an empty list.
         */
        private fun createRefers(list: List<MusicCommentReferInfo>): List<ReferInfo> {
            val referInfos: MutableList<ReferInfo> = ArrayList()
            if (list.isNotEmpty()) {
                for (webPackReferInfo in list) {
                    referInfos.add(ReferInfo(webPackReferInfo.mUserId, webPackReferInfo.mUserName))
                }
            }
            return referInfos
        }

        /**
         * lastCommentId is stored as given and is not read from info.
         */
        fun convertFrom(info: MusicCommentInfo, lastCommentId: Int): MusicCommentUIBean {
            val musicCommentUIBean = MusicCommentUIBean()
            // Worked cases: uplink 0, root 0 gives 2; uplink 0, root 15 gives 3; uplink 8, root 15
            // gives 4; uplink 8 with root 0 matches no branch and falls to 0.
            if (info.mUplinkCommentId == 0 && info.mRootCommentId == 0) {
                musicCommentUIBean.mType = 2 //评论，即对音乐的评论
            } else if (info.mUplinkCommentId == 0 && info.mRootCommentId != 0) {
                musicCommentUIBean.mType = 3 //回复评论
            } else if (info.mUplinkCommentId != 0 && info.mRootCommentId != 0) {
                musicCommentUIBean.mType = 4 //回复回复
            } else {
                musicCommentUIBean.mType = 0 //未知类型
            }
            musicCommentUIBean.mCommentId = info.mCommentId
            musicCommentUIBean.mMusicId = info.mMusicId
            musicCommentUIBean.mCommentContent = info.mCommentContent
            musicCommentUIBean.mUserId = info.mUserId
            musicCommentUIBean.mUserName = info.mUserName
            musicCommentUIBean.mUplinkUserId = info.mUplinkUserId
            musicCommentUIBean.mUplinkUserName = info.mUplinkUserName
            musicCommentUIBean.mUplinkCommentId = info.mUplinkCommentId
            musicCommentUIBean.mPraiseNum = info.mPraiseNum
            musicCommentUIBean.mCommentNum = info.mCommentNum
            musicCommentUIBean.mRootCommentId = info.mRootCommentId
            // The comment's mLiked value is stored under the UI name mMasterLike.
            musicCommentUIBean.mMasterLike = info.mLiked
            musicCommentUIBean.mLastCommentId = lastCommentId
            musicCommentUIBean.mInsertDtStr = TimeFormatter.formatTime(info.mInsertDt) //格式化时间
            musicCommentUIBean.mReferInfo = createRefers(info.mReferInfos)
            return musicCommentUIBean
        }
    }

    //musicComment
    var mCommentId = 0
    var mMusicId = 0
    var mCommentContent = ""
    var mUserId = 0
    var mUserName = ""
    var mRootCommentId = 0
    var mUplinkUserId = 0
    var mUplinkUserName = ""
    var mUplinkCommentId = 0
    var mPraiseNum = 0
    var mCommentNum = 0
    var mMasterLike = false
    var mReferInfo: List<ReferInfo> = emptyList()
    var mInsertDtStr = ""
    /**
     * convertFrom never sets mIsEmpty, mIsLoading or mIsOpen, so they start false.
     */
    var mIsEmpty = false
    var mIsLoading = false
    var mIsOpen = false

    //zenlaRio
    var mMusicName = ""
    var mPlayerName = ""
    var mLastCommentId = 0

    //当前评论的类型
    //注：ui类中，用到的评论的类型
    var mType = 0

}
