/*
 * Holds the details returned after a room is joined: room id and name, owner, member count and
 * member list, topic, room type, seat count, like count, a forbid timeout, auto-seat, registration
 * region, scene id, join type and skin id. The full constructor fills twelve of these fields.
 * Auto-seat, join type and skin id keep 0 until their setters run, and an object made with the
 * no-argument constructor keeps defaults everywhere. The class is Serializable, so whatever List
 * implementation is stored must be serializable too for the object to be written out.
 */
package chatroom.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * 加入房间成功，返回参数封装对象
 */

public class JoinRoomResponseParam implements Serializable {
    /* 房间ID */
    private int mRoomId;
    /* 房间名称 */
    private String mRoomName;
    /* 房间创建者ID */
    private int mOwnerId;
    /* 房间成员个数 */
    private int mMemberNum;
    /* 房间话题 */
    private String mTopic;
    /* 房间成员列表 */
    private List<MemberInfo> mMemberInfoList;
    /* 房间类型 */
    private int mRoomType;
    /* 房间麦位数量 */
    private int mSeatsNum;
    /* 点赞次数 */
    private int mLikeCount;
    /* 禁言超时 */
    private int mForbidTimeout;
    /** 自动抱位 */
    private int mAutoSeat;
    /* 房间注册地区 */
    private int mRoomRegRegion;
    /**
     * Scene id is set by the full constructor and by setSceneId.
     */
    private int mSceneId;
    /** 加入类型 */
    private int joinType;
    /**
     * Skin id has no constructor parameter; it is filled only through the chaining setSkinId.
     */
    private int skinId;
    /**
     * Leaves every field at its Java default: numbers 0, strings and the member list null.
     */
    public JoinRoomResponseParam() {
    }

    public JoinRoomResponseParam(int roomId, String roomName, int ownerId, int memberNum, String topic,
                                 List<MemberInfo> memberInfoList, int roomType, int seatsNum, int likeCount,
                                 int forbidTimeout, int roomRegRegion, int sceneId) {
        // Values are assigned as given without checks, so the member count is not derived from the
        // list and nothing keeps the two in step.
        mRoomId = roomId;
        mRoomName = roomName;
        mOwnerId = ownerId;
        mMemberNum = memberNum;
        mTopic = topic;
        // The list is stored by reference, so later changes made through the caller's list are
        // visible through getMemberInfoList.
        mMemberInfoList = memberInfoList;
        mRoomType = roomType;
        mSeatsNum = seatsNum;
        mLikeCount = likeCount;
        mForbidTimeout = forbidTimeout;
        mRoomRegRegion = roomRegRegion;
        mSceneId = sceneId;
    }

    public int getAutoSeat() {
        return mAutoSeat;
    }

    public int getForbidTimeout() {
        return mForbidTimeout;
    }

    public int getJoinType() {
        return joinType;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    /**
     * Returns the stored list itself, or null if none was ever set.
     */
    public List<MemberInfo> getMemberInfoList() {
        return mMemberInfoList;
    }

    public int getMemberNum() {
        return mMemberNum;
    }

    public int getOwnerId() {
        return mOwnerId;
    }

    public int getRoomId() {
        return mRoomId;
    }

    public String getRoomName() {
        return mRoomName;
    }

    public int getRoomRegRegion() {
        return mRoomRegRegion;
    }

    public int getRoomType() {
        return mRoomType;
    }

    public int getSceneId() {
        return mSceneId;
    }

    public int getSeatsNum() {
        return mSeatsNum;
    }

    public int getSkinId() {
        return skinId;
    }

    public String getTopic() {
        return mTopic;
    }

    public void setAutoSeat(int autoSeat) {
        this.mAutoSeat = autoSeat;
    }

    public void setForbidTimeout(int forbidTimeout) {
        this.mForbidTimeout = forbidTimeout;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public void setLikeCount(int likeCount) {
        this.mLikeCount = likeCount;
    }

    /**
     * Replaces the stored list reference; the member count is left untouched.
     */
    public void setMemberInfoList(List<MemberInfo> memberInfoList) {
        this.mMemberInfoList = memberInfoList;
    }

    public void setMemberNum(int memberNum) {
        this.mMemberNum = memberNum;
    }

    public void setOwnerId(int ownerId) {
        this.mOwnerId = ownerId;
    }

    public void setRoomId(int roomId) {
        this.mRoomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.mRoomName = roomName;
    }

    public void setRoomRegRegion(int roomRegRegion) {
        this.mRoomRegRegion = roomRegRegion;
    }

    public void setRoomType(int roomType) {
        this.mRoomType = roomType;
    }

    public void setSceneId(int sceneId) {
        this.mSceneId = sceneId;
    }

    public void setSeatsNum(int seatsNum) {
        this.mSeatsNum = seatsNum;
    }

    /**
     * Unlike the other setters this one returns this, so it can be chained, e.g. new
     * JoinRoomResponseParam().setSkinId(4).
     */
    public JoinRoomResponseParam setSkinId(int skinId) {this.skinId = skinId;return this;}

    public void setTopic(String topic) {
        this.mTopic = topic;
    }

    @Override
    public String toString() {
        return "JoinRoomResponseParam{" +
                "mRoomId=" + mRoomId +
                ", mRoomName='" + mRoomName + '\'' +
                ", mOwnerId=" + mOwnerId +
                ", mMemberNum=" + mMemberNum +
                ", mTopic='" + mTopic + '\'' +
                ", mMemberInfoList=" + mMemberInfoList +
                ", mRoomType=" + mRoomType +
                ", mSeatsNum=" + mSeatsNum +
                ", mLikeCount=" + mLikeCount +
                ", mForbidTimeout=" + mForbidTimeout +
                ", mAutoSeat=" + mAutoSeat +
                ", mRoomRegRegion=" + mRoomRegRegion +
                '}';
    }
}
