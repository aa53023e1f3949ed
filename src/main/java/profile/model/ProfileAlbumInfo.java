/*
 * Holds one entry of the profile album strip: owner id, text content, attachment, commit time as a
 * long, moment type, top and empty flags, and a related MomentInfo. ProfileAlbumView takes one of
 * these through bind.
 */
package profile.model;

import moment.model.AttachInfo;
import moment.model.MomentInfo;

/**
 * 个人资料参数类：相册部分
 *
 */
public class ProfileAlbumInfo {
    private int mUserId;            // 用户ID
    private String mContent;        // 发表的内容
    private AttachInfo mAttachInfo;      // 附件信息
    private long mCommitDt;         // 提交时间戳
    private int mMomentType;        // 动态类型
    /**
     * Exposed through getIsTop and setIsTop, not an isTop() accessor.
     */
    private boolean isTop;
    /**
     * Read through isEmpty() and written through setEmpty.
     */
    private boolean isEmpty;


    /**
     * Kept next to the copied fields but independent of them: setMomentInfo does not update the
     * content, type or time, and the other setters do not touch it.
     */
    private MomentInfo mMomentInfo;

    public AttachInfo getAttachInfo() {
        return mAttachInfo;
    }

    public long getCommitDt() {
        return mCommitDt;
    }

    public String getContent() {
        return mContent;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public MomentInfo getMomentInfo() {
        return mMomentInfo;
    }

    public int getMomentType() {
        return mMomentType;
    }

    public int getUserId() {
        return mUserId;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    /**
     * The setter's name is spelled setAttachinfo, with a lowercase i, unlike getAttachInfo;
     * callers must use it as written.
     */
    public void setAttachinfo(AttachInfo attachInfo) {
        mAttachInfo = attachInfo;
    }

    public void setCommitDt(long commitDt) {
        mCommitDt = commitDt;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setIsTop(boolean top) {
        isTop = top;
    }

    public void setMomentInfo(MomentInfo momentInfo) {
        mMomentInfo = momentInfo;
    }

    public void setMomentType(int momentType) {
        mMomentType = momentType;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }
}
