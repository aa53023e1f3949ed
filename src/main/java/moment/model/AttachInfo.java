/*
 * Holds one attachment of a moment as a serializable bean: owner user, moment id, per-type index,
 * type code, name, size, commit time, assist string and upload state. equals and hashCode use only
 * user id, moment id, type and name. Index, size, time, assist data and upload state can therefore
 * change without moving the object in a hash set or map. Upload state starts at NEW until a setter
 * moves it to FAILED or SUCCESS.
 */
package moment.model;

import java.io.Serializable;
import java.util.Objects;

public class AttachInfo implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 2L;

    /**
     * Codes stored in mAttachType. They are not contiguous (3, 4, 6, 8), so a range check would
     * also admit codes that have no name here.
     */
    public static class Type {
        public final static int PICTURE = 3;                // 图片
        public final static int RECORD = 4;                 // 语音
        public final static int VIDEO = 6;                  // 短视频
        public final static int GIF = 8;                    // GIF
    }

    /**
     * Two attachments are equal when user id, type, moment id and name all match. Objects.equals
     * makes a null moment id or name equal only to another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AttachInfo that = (AttachInfo) o;

        if (mUserId != that.mUserId) return false;
        if (mAttachType != that.mAttachType) return false;
        if (!Objects.equals(mMomentId, that.mMomentId))
            return false;
        return Objects.equals(mAttachName, that.mAttachName);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects always get equal
        // hashes; a null field adds 0. Example: user 1, null moment, type 3, null name gives
        // ((1+7)*31*31+3)*31 = 238421. Large values wrap silently on int overflow.
        int result = mUserId + 7;
        result = result * 31 + (mMomentId != null ? mMomentId.hashCode() : 0);
        result = result * 31 + mAttachType;
        result = result * 31 + (mAttachName != null ? mAttachName.hashCode() : 0);
        return result;
    }

    /**
     * Values for mUploadState. NEW is the initial state of every instance.
     */
    public static class UploadState {
        public final static int NEW = -2;               // 新附件, 需立即返回
        public final static int FAILED = -1;            // 上传或发布失败
        public final static int SUCCESS = 0;            // 上传成功
    }

    /**
     * 由于历史已经上传的附件可能不需要再上传, 所以该类属性可能不为空, 也可能为空; 新建的附件的属性一定为空
     */
    private int mUserId;                                // 用户ID
    private String mMomentId;                           // 时刻ID
    private int mAttachIDX;                             // 附件索引, 一个时刻中同类附件的索引
    private int mAttachType;                            // 附件类型: 如系统表情、图片、语音、视频等
    /**
     * 媒体名称
     * 1. 图片: 为图片特殊文件格式
     * 2. 语音: 为语音特殊文件格式
     * 3. 视频: 为视频特殊文件格式
     */
    private String mAttachName;
    private float mAttachSize;                          // 附件大小, 单位为:Kb
    private long mCommitDT;                             // 提交时间

    /**
     * Starts as an empty string rather than null, so getAssist returns "" until setAssist is
     * called. setAssist stores null if it is given null.
     */
    private String mAsstst = "";                        // 附带辅助数据, 如相关时刻ID(转发时刻)
    /**
     * 上传状态:
     * 1. 新附件: Attach#UploadState#NEW, 无上传过程, 需立即返回, 无论成功、失败或不处理;
     * else 为已经处理的附件
     * 2. Attach#UploadState#FAILED: 上传附件或发布时刻失败
     * 3. Attach#UploadState#SUCCESS: 上传附件成功
     */
    private int mUploadState = UploadState.NEW;

    public String getAssist() {
        return mAsstst;
    }

    public int getAttachIDX() {
        return mAttachIDX;
    }

    public String getAttachName() {
        return mAttachName;
    }

    public float getAttachSize() {
        return mAttachSize;
    }

    public int getAttachType() {
        return mAttachType;
    }

    public long getCommitDT() {
        return mCommitDT;
    }

    public String getMomentId() {
        return mMomentId;
    }

    public int getUploadState() {
        return mUploadState;
    }

    public int getUserId() {
        return mUserId;
    }


    public void setAssist(String asstst) {
        mAsstst = asstst;
    }

    public void setAttachIDX(int attachIDX) {
        mAttachIDX = attachIDX;
    }

    public void setAttachName(String attachName) {
        mAttachName = attachName;
    }

    public void setAttachSize(float attachSize) {
        mAttachSize = attachSize;
    }

    public void setAttachType(int attachType) {
        mAttachType = attachType;
    }

    public void setCommitDT(long commitDT) {
        mCommitDT = commitDT;
    }

    public void setMomentId(String momentId) {
        mMomentId = momentId;
    }

    public void setUploadState(int uploadState) {
        mUploadState = uploadState;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    @Override
    public String toString() {
        // Lists every field, including the ones equals and hashCode ignore.
        final StringBuffer sb = new StringBuffer("AttachInfo{");
        sb.append("mUserId=").append(mUserId);
        sb.append(", mMomentId='").append(mMomentId).append('\'');
        sb.append(", mAttachIDX=").append(mAttachIDX);
        sb.append(", mAttachType=").append(mAttachType);
        sb.append(", mAttachName='").append(mAttachName).append('\'');
        sb.append(", mAttachSize=").append(mAttachSize);
        sb.append(", mCommitDT=").append(mCommitDT);
        sb.append(", mAsstst='").append(mAsstst).append('\'');
        sb.append(", mUploadState=").append(mUploadState);
        sb.append('}');
        return sb.toString();
    }
}
