/*
 * Holds one chat room's settings and statistics as plain fields, read and written through getters
 * and setters, with a copy constructor and a toString that prints every field. A fresh instance
 * has zero in every number, false in the dirty flag and empty strings, so it reads as an empty
 * room until setters fill it. Most setters return the same instance so calls can be chained; the
 * rest return void.
 */
package chatroom.core.model;

public class RoomInfo {

    /**
     * Changed only through setDirty. No other setter touches it, so code that edits fields must
     * mark the object itself.
     */
    private boolean mIsDirty;

    private int mOwnerId;

    /**
     * An int here, while RoomOnlineInfo keeps its room ID as a long, so passing that value into
     * setRoomId needs an explicit narrowing cast.
     */
    private int mRoomId;

    /**
     * Like mRoomIntro and mArea, starts as an empty string so the getter returns non-null on a new
     * object. The setters store whatever they get, so null comes back after setRoomName(null).
     */
    private String mRoomName                = "";

    private String mRoomIntro               = "";

    private int mTopicType;

    private int mChargeSetting;

    private int mRoomAvatarToken;

    private String mArea = "";// 地区

    // 过期天数
    private int mExpireDays;

    // 订阅数
    private int mSubscribeCount;

    // 收藏数
    private int mFavoriteCount;

    // 用于手动设置 虚拟收藏数 的时间
    private long mFavoriteCountFakeTime;

    // 点赞
    private int mLikeCount;

    // 点赞排名
    private int mLikeRank;

    // 收藏排名
    private int mFavoriteRank;

    // 上次开启时间
    private long mLastOpenSeconds;

    // 开启时间
    private long mOpenSeconds;

    // 最大在线人数
    private int mMaxOnline;

    // 最大在线人数时间
    private long mMaxOnlineDate;

    // 最后刷新时间
    private long mLastRefreshDT;

    // 最大热度值
    private int mMaxHeatValue;

    // 最大热度值日期
    private int mMaxHeatValueDate;

    // 房间背景id
    private int mRoomBgId;

    // 本周点赞数
    private long mWeekPraise;

    public RoomInfo() {
        super();
    }

    public String getArea() {
        return mArea;
    }

    public int getChargeSetting() {
        return mChargeSetting;
    }

    public int getExpireDays() {
        return mExpireDays;
    }

    public int getFavoriteCount() {
        return mFavoriteCount;
    }

    public long getFavoriteCountFakeTime() {
        return mFavoriteCountFakeTime;
    }

    public int getFavoriteRank() {
        return mFavoriteRank;
    }

    public long getLastOpenSeconds() {
        return mLastOpenSeconds;
    }

    public long getLastRefreshDT() {
        return mLastRefreshDT;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public int getLikeRank() {
        return mLikeRank;
    }

    public int getMaxHeatValue() {
        return mMaxHeatValue;
    }

    public int getMaxHeatValueDate() {
        return mMaxHeatValueDate;
    }

    public int getMaxOnline() {
        return mMaxOnline;
    }

    public long getMaxOnlineDate() {
        return mMaxOnlineDate;
    }

    public long getOpenSeconds() {
        return mOpenSeconds;
    }

    public int getOwnerId() {
        return mOwnerId;
    }

    public int getRoomAvatarToken() {
        return mRoomAvatarToken;
    }

    public int getRoomBgId() {
        return mRoomBgId;
    }

    public int getRoomId() {
        return mRoomId;
    }

    public String getRoomIntro() {
        return mRoomIntro;
    }

    public String getRoomName() {
        return mRoomName;
    }

    public int getSubscribeCount() {
        return mSubscribeCount;
    }

    public int getTopicType() {
        return mTopicType;
    }

    public long getWeekPraise() {
        return mWeekPraise;
    }

    public boolean isDirty() {
        return mIsDirty;
    }

    public void setArea(String area) {
        mArea = area;
    }

    /**
     * Returns this, as most setters here do, so calls chain: new
     * RoomInfo().setRoomId(7).setRoomName(name).setChargeSetting(c). The setters for area, dirty
     * flag, favorite count, favorite rank, like count, like rank and subscribe count return void,
     * so they can only end a chain or stand alone.
     */
    public RoomInfo setChargeSetting(int chargeSetting) {
        mChargeSetting = chargeSetting;
        return this;
    }

    public void setDirty(boolean isDirty) {
        mIsDirty = isDirty;
    }

    public RoomInfo setExpireDays(int expireDays) {
        mExpireDays = expireDays;
        return this;
    }

    public void setFavoriteCount(int favoriteCount) {
        mFavoriteCount = favoriteCount;
    }

    public RoomInfo setFavoriteCountFakeTime(long favoriteCountFakeTime) {
        mFavoriteCountFakeTime = favoriteCountFakeTime;
        return this;
    }

    public void setFavoriteRank(int favoriteRank) {
        mFavoriteRank = favoriteRank;
    }

    public RoomInfo setLastOpenSeconds(long lastOpenSeconds) {
        mLastOpenSeconds = lastOpenSeconds;
        return this;
    }

    public RoomInfo setLastRefreshDT(long lastRefreshDT) {
        mLastRefreshDT = lastRefreshDT;
        return this;
    }

    public void setLikeCount(int likeCount) {
        mLikeCount = likeCount;
    }

    public void setLikeRank(int likeRank) {
        mLikeRank = likeRank;
    }

    public RoomInfo setMaxHeatValue(int maxHeatValue) {
        mMaxHeatValue = maxHeatValue;
        return this;
    }

    public RoomInfo setMaxHeatValueDate(int maxHeatValueDate) {
        mMaxHeatValueDate = maxHeatValueDate;
        return this;
    }

    public RoomInfo setMaxOnline(int maxOnline) {
        mMaxOnline = maxOnline;
        return this;
    }

    public RoomInfo setMaxOnlineDate(long maxOnlineDate) {
        mMaxOnlineDate = maxOnlineDate;
        return this;
    }

    public RoomInfo setOpenSeconds(long openSeconds) {
        mOpenSeconds = openSeconds;
        return this;
    }

    /**
     * Stores any int as given. Neither this nor any other setter in the class checks ranges, so
     * zero or negative values are kept.
     */
    public RoomInfo setOwnerId(int ownerID) {
        mOwnerId = ownerID;
        return this;
    }

    public RoomInfo setRoomAvatarToken(int token) {
        mRoomAvatarToken = token;
        return this;
    }

    public RoomInfo setRoomBgId(int roomBgId) {
        mRoomBgId = roomBgId;
        return this;
    }

    public RoomInfo setRoomId(int roomID) {
        mRoomId = roomID;
        return this;
    }

    public RoomInfo setRoomIntro(String introString) {
        mRoomIntro = introString;
        return this;
    }

    public RoomInfo setRoomName(String roomName) {
        mRoomName = roomName;
        return this;
    }

    public void setSubscribeCount(int subscribeCount) {
        mSubscribeCount = subscribeCount;
    }

    public RoomInfo setTopicType(int topicType) {
        mTopicType = topicType;
        return this;
    }

    public RoomInfo setWeekPraise(long weekPraise) {
        mWeekPraise = weekPraise;
        return this;
    }

    /**
     * Prints every field in declaration order under its field name, with the three strings wrapped
     * in single quotes, so a null string shows as 'null'.
     */
    @Override
    public String toString() {
        return "RoomInfo{" + "mIsDirty=" + mIsDirty + ", mOwnerId=" + mOwnerId + ", mRoomId=" + mRoomId + ", mRoomName='" + mRoomName + '\'' + ", mRoomIntro='" + mRoomIntro + '\'' + ", mTopicType="
                + mTopicType + ", mChargeSetting=" + mChargeSetting + ", mRoomAvatarToken=" + mRoomAvatarToken + ", mArea='" + mArea + '\'' + ", mExpireDays=" + mExpireDays + ", mSubscribeCount="
                + mSubscribeCount + ", mFavoriteCount=" + mFavoriteCount + ", mFavoriteCountFakeTime=" + mFavoriteCountFakeTime + ", mLikeCount=" + mLikeCount + ", mLikeRank=" + mLikeRank
                + ", mFavoriteRank=" + mFavoriteRank + ", mLastOpenSeconds=" + mLastOpenSeconds + ", mOpenSeconds=" + mOpenSeconds + ", mMaxOnline=" + mMaxOnline + ", mMaxOnlineDate=" + mMaxOnlineDate
                + ", mLastRefreshDT=" + mLastRefreshDT + ", mMaxHeatValue=" + mMaxHeatValue + ", mMaxHeatValueDate=" + mMaxHeatValueDate + ", mRoomBgId=" + mRoomBgId + ", mWeekPraise=" + mWeekPraise
                + '}';
    }

    /**
     * Copies a room field by field after this() sets the defaults. mIsDirty and
     * mFavoriteCountFakeTime are not copied and keep false and zero.
     */
    public RoomInfo(RoomInfo info) {
        this();

        // A null source returns here with only the defaults set, giving the same result as new
        // RoomInfo() instead of throwing.
        if (info == null) {
            return;
        }

        mOwnerId = info.mOwnerId;
        mRoomId = info.mRoomId;

        // Java strings cannot change, so sharing the source's references for name, intro and area
        // leaves the two objects independent.
        mRoomName = info.mRoomName;
        mRoomIntro = info.mRoomIntro;

        mTopicType = info.mTopicType;
        mChargeSetting = info.mChargeSetting;
        mRoomAvatarToken = info.mRoomAvatarToken;

        mExpireDays = info.mExpireDays;

        mSubscribeCount = info.mSubscribeCount;
        mFavoriteCount = info.mFavoriteCount;
        mLikeCount = info.mLikeCount;
        mLikeRank = info.mLikeRank;
        mFavoriteRank = info.mFavoriteRank;

        mLastOpenSeconds = info.mLastOpenSeconds;
        mOpenSeconds = info.mOpenSeconds;

        mMaxOnline = info.mMaxOnline;
        mMaxOnlineDate = info.mMaxOnlineDate;
        mLastRefreshDT = info.mLastRefreshDT;
        mMaxHeatValue = info.mMaxHeatValue;
        mMaxHeatValueDate = info.mMaxHeatValueDate;

        mRoomBgId = info.mRoomBgId;

        mArea = info.mArea;

        mWeekPraise = info.mWeekPraise;
    }
}
