/*
 * Holds one chat room's state as a mutable, serializable record. It covers identity, owner,
 * capacity and counters, media and game state, ranking and display fields, and the lists of
 * managers, listeners, speakers and special-focus users. Most methods read or write a single
 * field. The ones that compute something are isManager, isValid, isVideo, isPlayNorveRia, equals
 * and hashCode. Identity rests on mId alone, so two rooms with the same id are equal whatever else
 * they hold. copyWithProperty overwrites this instance with a chosen subset of another room's
 * fields, so references already held to this room see the new values.
 */
package chatroom.core.model;

import chatroom.roomtopic.model.RoomTopicLabel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serialization writes every non-transient field, so RoomTopicLabel, RoomTagModel and
 * RoomSpecialFocusInfo must be serializable, or writing a room that holds one throws
 * NotSerializableException.
 */
public class Room implements Serializable {
    /**
     * Fixed rather than computed, so adding or removing fields does not by itself change the id
     * that deserialization checks.
     */
    private static final long serialVersionUID = 2790957672800095170L;

    /**
     * Starting value of mOwnerOnlineMinutes, so a room whose owner minutes were never set reports
     * -1 instead of 0.
     */
    public static final int OWNER_ONLINE_MINUTES_NONE = -1;

    /**
     * With LOW_MASK this splits a byte into two nibbles: 0x31 & HIGHT_MASK is 0x30 and 0x31 &
     * LOW_MASK is 0x01.
     */
    public static final int HIGHT_MASK = 0xF0;			// 11110000
    public static final int LOW_MASK = 0x0F;			// 00001111

    /**
     * Equals the int default of forbidOtherRegion, so every new room starts in this state.
     */
    public static final int FORBID_OTHER_REGION_FALSE = 0;			// 控制是否可以访问直播间

    /**
     * mRoomType starts at ROOM_TYPE_NORMAL. setRoomType accepts any int, so these are named
     * values, not a checked range.
     */
    public static final int ROOM_TYPE_NORMAL = 0;
    public static final int ROOM_TYPE_MUSIC = 0x01;
    public static final int ROOM_TYPE_ACCOMPANY = 0x02;
    public static final int ROOM_TYPE_GAME = 0x03;
    public static final int ROOM_TYPE_BIG_NORMAL = 0x04;
    public static final int ROOM_TYPE_INTEREST = 0x05;

    public static final int TAG_NORMAL = 0x00;             //标签：普通
    public static final int TAG_OFFICIAL = 0x01;           //标签：官方

    public static final int TAG_RECOMMEND = 0x02;
    public static final int TAG_ACTIVITY = 0x03;           //标签：活动

    public static final int TAG_MEMBER = 0x05;             //标签：会员


    /**
     * TAG_FAVORITE, TAG_FRIEND, TAG_MINE and TAG_CP use only the high nibble, and TAG_NORMAL
     * through TAG_MEMBER use only the low one, so one of each fits in a byte: TAG_MINE |
     * TAG_OFFICIAL is 0x31, and masking gives back 0x30 and 0x01. Note that 0x30 is TAG_FRIEND |
     * TAG_FAVORITE, so a test with & TAG_FRIEND is also non-zero for TAG_MINE.
     */
    public static final int TAG_MINE = 0x30;               //标签：我的
    public static final int TAG_FRIEND = 0x20;             //标签：好友
    public static final int TAG_FAVORITE = 0x10;           //标签：收藏

    public static final int TAG_CP = 0x40;                 //标签：CP情侣房

    /**
     * setGameState stores any int without a check. No named value here is 0, which is the state a
     * new room starts in.
     */
    public static final int GAME_STATE_ROULETTE_GAME		= 0x01;
    public static final int GAME_STATE_ROLLDICE_GAME 		= 0x02;		// 2: 骰子
    public static final int GAME_STATE_AMERICAN_ROULETTE_GAME	= 0x03;		// 3: 轮盘赌
    public static final int GAME_STATE_DRAW_GAME			= 0x04;		// 4: 抽牌
    public static final int GAME_STATE_TYPE_HORSE			= 0x06;		// 6: 赛马

    /**
     * video type
     */
    public static class VideoType {
        /**
         * isVideo treats every value other than this one as video, so LIVE, MOVIE and SHARE_SCREEN
         * all make it return true.
         */
        public static final int VIDEO_TYPE_NONE = 0;

        public static final int VIDEO_TYPE_LIVE = 1;

        public static final int VIDEO_TYPE_MOVIE = 2;

        public static final int VIDEO_TYPE_SHARE_SCREEN = 3;
    }

    /**
     * type:
     * 0 normal
     * 1 friend
     */
    public static final int TYPE_NORMAL = 0x0;

    /**
     * A new room's mType is 0, so it reads as TYPE_NORMAL until setType changes it.
     */
    public static final int TYPE_FRIEND = 0x1;


    /**
     * Sole input to equals and hashCode. isValid rejects 0, the value a room built with the
     * no-argument constructor has.
     */
    private long mId;
    /**
     * copyWithProperty does not copy this field, so after a copy the room keeps its own owner, and
     * isValid still depends on it.
     */
    private int mOwnerId;
    /**
     * The String fields given "" start non-null, but their setters store whatever they receive,
     * null included.
     */
    private String mName = "";
    private int mState;
    private int mMaxUserNum;
    /**
     * Starts at 9 rather than 0. copyWithProperty replaces it with the source room's value.
     */
    private int mMaxSpeakerNum = 9;
    private int mOnlineNum;
    private int mCurrentSpeakerNum;
    private int mType;
    private long mCreateDT;
    private long mPcmsAddress;
    private int mPcmsPort;
    private RoomTopicLabel mRoomTopicLabel;
    private String mIntro = "";
    private boolean mIsOpen;
    private int mLimitType;
    private int mToken;
    private int mMasterClientVersion;
    private int mCategory;
    private int mCharge;
    private int mCurrentOrder;
    private int mRoomMode;
    private int mRoomMusicOpen;
    private String mMusicName = "";
    private int mMusicUserId = 0;
    private int mLikeNum;
    private int mPopularityNum;
    private int mFavoriteNum;
    private int mOrderId;
    private int mCreateSeconds;
    private String mArea = "";
    private int mRoomIcon;
    private int mPraiseOnceGiftCnt;
    private int mPraiseGiftCount;
    private int mGiftId;
    private int sceneId = 0;
    private boolean isFlowerRoom;
    /**
     * The annotation has no members, so it marks the field without limiting the values
     * setVideoType accepts.
     */
    @VideoTypeDef
    private int mVideoType;
    private int mHeatNum;
    private int mRoomCoinCount;
    private boolean mIsUseRoomCoin;
    private long mRecentlyViewTime;
    private int mHasGroup;
    private int mOwnerOnlineMinutes = OWNER_ONLINE_MINUTES_NONE;
    // Tag info
    private RoomTagModel mRoomTagInfo;
    private int mRoomRegRegion;
    private int mNobleLevel;
    private int forbidOtherRegion;							// 控制是否可以允许访问直播间，0：可以，1：不可以

    private int mRoomType = ROOM_TYPE_NORMAL;
    /**
     * Besides copyWithProperty, setIsDirty is the only writer in this class.
     */
    private boolean mIsDirty;
    private boolean mIsRandomRoom = false;
    /**
     * Read only through isPlayNorveRia, which compares it with 1.
     */
    private int mNorveRia;

    private int mNumMale;
    private int mNumFemale;
    /**
     * Starts empty, not null. Only copyWithProperty replaces it, with a copy of another room's list.
     */
    private List<Integer> mManagerID = new ArrayList<>();
    /**
     * Starts null, and getListenerUsers returns null until setListenUsers or copyWithProperty
     * supplies a list. The list is kept by reference, so a caller's later edits show up here.
     */
    private List<Integer> mListenUsers;
    /**
     * Same rules as mListenUsers: null at start, then stored and shared by reference.
     */
    private List<Integer> mSpeakerList;
    private int skinId;
    private int mPrisePowerLevel = 0;							//压入房间的粉丝团等级
    private int mPraiseRank;									//人气排行
    private int mWealthRank;									//财富排行

    private int mBackGroundId;									//背景id
    private String mBackGroundUrl = "";
    private int monsterType = 0;
    private int mGameState;

    private int mMasterGender;
    /**
     * Unlike the String fields above it has no initializer, so it stays null until
     * setMasterCountry, and toString prints null then.
     */
    private String masterCountry;

    private double mLatitude;								//纬度
    private double mLongitude;								//经度
    /**
     * Final and never reassigned. setSpecialFocusUsers refills it in place, and copyWithProperty
     * leaves it untouched.
     */
    private final List<RoomSpecialFocusInfo> mSpecialFocusUsers = new ArrayList<>();

    private int mCpPrivilegeID;                             //cp打开扫光开关个数

    private int joinType;                                   // 加入房间的条件
    private boolean mIsGraffiti;                            // 开启涂鸦功能
    private int autoSeatNumber = 0;       // 自动抱麦坐席号

    /**
     * video type
     */
    public @interface VideoTypeDef {
    }

    public @interface RoomTypeDef {
    }

    /**
     * Field initializers still run, giving mMaxSpeakerNum 9 and mOwnerOnlineMinutes -1. mId and
     * mOwnerId stay 0, so isValid returns false.
     */
    public Room() {

    }

    /**
     * With only the id set, equals and hashCode already match any other room with that id. isValid
     * stays false until setOwnerId gives a non-zero owner.
     */
    public Room(long id) {
        this();
        mId = id;
    }

    /**
     * Overwrites this room's fields from room one at a time; a null room throws
     * NullPointerException at the first read. Fields not assigned below keep this room's values,
     * among them mOwnerId, mCreateDT, mFavoriteNum, mPopularityNum, mOrderId, mRoomIcon,
     * mNobleLevel, skinId, joinType, autoSeatNumber, masterCountry, mRoomTagInfo and
     * mSpecialFocusUsers. mRoomTopicLabel and the strings are taken by reference.
     */
    public void copyWithProperty(Room room) {
        mId = room.mId;
        mName = room.mName;
        mIsOpen = room.mIsOpen;
        mState = room.mState;
        mMaxUserNum = room.mMaxUserNum;
        mMaxSpeakerNum = room.mMaxSpeakerNum;
        mType = room.mType;
        mRoomTopicLabel = room.mRoomTopicLabel;
        mPcmsAddress = room.mPcmsAddress;
        mPcmsPort = room.mPcmsPort;
        mOnlineNum = room.mOnlineNum;
        mCurrentSpeakerNum = room.mCurrentSpeakerNum;
        mIntro = room.mIntro;
        mLimitType = room.mLimitType;
        mToken = room.mToken;
        mMasterGender = room.mMasterGender;
        mCategory = room.mCategory;
        mCharge = room.mCharge;
        mMusicName = room.mMusicName;
        mLikeNum = room.mLikeNum;
        mHeatNum = room.mHeatNum;
        mCreateSeconds = room.mCreateSeconds;
        mArea = room.mArea;
        // The dirty flag comes from the source, so copying from a room whose flag is false clears
        // this room's flag.
        mIsDirty = room.mIsDirty;
        mVideoType = room.mVideoType;
        mHasGroup = room.mHasGroup;
        mNumFemale = room.mNumFemale;
        mNumMale = room.mNumMale;
        mGiftId = room.mGiftId;
        mPraiseGiftCount = room.mPraiseGiftCount;
        mPraiseOnceGiftCnt = room.mPraiseOnceGiftCnt;
        mMusicUserId = room.mMusicUserId;
        mIsGraffiti = room.mIsGraffiti;
        isFlowerRoom = room.isFlowerRoom;
        // The listener and speaker lists are shared, not copied. The manager list is copied, so
        // setManagerID on either room leaves the other room's managers alone.
        mManagerID = new ArrayList<>(room.mManagerID);
        mRoomType = room.mRoomType;
        mPrisePowerLevel = room.mPrisePowerLevel;
        mPraiseRank = room.mPraiseRank;
        mWealthRank = room.mWealthRank;
        mBackGroundId = room.mBackGroundId;
        mBackGroundUrl = room.mBackGroundUrl;
        mGameState = room.mGameState;
        mLatitude = room.mLatitude;
        mLongitude = room.mLongitude;
        mCpPrivilegeID = room.mCpPrivilegeID;
        mListenUsers = room.mListenUsers;
        mSpeakerList = room.mSpeakerList;
        monsterType = room.monsterType;
        sceneId = room.sceneId;
        // giftPraiseLevel is declared further down, but an instance field is visible throughout
        // the class, so declaration order does not matter here.
        giftPraiseLevel = room.giftPraiseLevel;
    }

    @Override
    public boolean equals(Object o) {
        // Only mId is compared. A non-Room argument, null included, goes to Object.equals, which
        // tests identity and so returns false, because o cannot be this.
        if (o instanceof Room) {
            return mId == ((Room) o).getId();
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits as Long.hashCode does: for id 0x100000002, the high
        // half 1 XOR the low half 2 gives 3. It reads only mId, which keeps it consistent with
        // equals.
        return (int) (mId ^ (mId >>> 32));
    }

    public String getArea() {
        return mArea;
    }

    public int getAutoSeatNumber() {
        return autoSeatNumber;
    }

    public int getBackGroundId() {
        return mBackGroundId;
    }

    public String getBackGroundUrl() {
        return mBackGroundUrl;
    }

    public int getCategory() {
        return mCategory;
    }

    public int getCharge() {
        return mCharge;
    }

    public int getCpPrivilegeID() {
        return mCpPrivilegeID;
    }

    public long getCreateDT() {
        return mCreateDT;
    }

    public int getCreateSeconds() {
        return mCreateSeconds;
    }

    public int getCurrentOrder() {
        return mCurrentOrder;
    }

    public int getCurrentSpeakerNum() {
        return mCurrentSpeakerNum;
    }

    public int getFavoriteNum() {
        return mFavoriteNum;
    }

    public int getForbidOtherRegion() {
        return forbidOtherRegion;
    }

    public int getGameState() {
        return mGameState;
    }

    public int getGiftId() {
        return mGiftId;
    }

    //翻倍宝箱等级
    private int giftPraiseLevel = 0;

    public int getGiftPraiseLevel() {
        return giftPraiseLevel;
    }

    public void setGiftPraiseLevel(int giftPraiseLevel) {
        this.giftPraiseLevel = giftPraiseLevel;
    }

    public int getHasGroup() {
        return mHasGroup;
    }

    public int getHeatNum() {
        return mHeatNum;
    }

    public long getId() {
        return mId;
    }

    public String getIntro() {
        return mIntro;
    }

    public int getJoinType() {
        return joinType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public int getLikeNum() {
        return mLikeNum;
    }

    public int getLimitType() {
        return mLimitType;
    }

    /**
     * Returns the stored list itself, or null if none was ever set.
     */
    public List<Integer> getListenerUsers() {
        return this.mListenUsers;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /**
     * Returns the live list, so adding to it changes this room's managers. Passing it back to
     * setManagerID on the same room empties it, because clear runs before addAll.
     */
    public List<Integer> getManagerID() {
        return this.mManagerID;
    }

    public int getMasterClientVersion() {
        return mMasterClientVersion;
    }

    public String getMasterCountry() {
        return masterCountry;
    }

    public int getMasterGender() {
        return mMasterGender;
    }

    public int getMaxSpeakerNum() {
        return mMaxSpeakerNum;
    }

    public int getMaxUserNum() {
        return mMaxUserNum;
    }

    public int getMonsterType() {
        return monsterType;
    }

    public String getMusicName() {
        return mMusicName;
    }

    public int getMusicUserId() {
        return mMusicUserId;
    }

    public String getName() {
        return mName;
    }

    public int getNobleLevel() {
        return mNobleLevel;
    }

    public int getNumFemale() {
        return mNumFemale;
    }

    public int getNumMale() {
        return mNumMale;
    }

    public int getOnlineNum() {
        return mOnlineNum;
    }

    public int getOrderId() {
        return mOrderId;
    }

    public int getOwnerId() {
        return mOwnerId;
    }

    public int getOwnerOnlineMinutes() {
        return mOwnerOnlineMinutes;
    }

    public long getPcmsAddress() {
        return mPcmsAddress;
    }

    public int getPcmsPort() {
        return mPcmsPort;
    }

    public int getPopularityNum() {
        return mPopularityNum;
    }

    public int getPraiseGiftCount() {
        return mPraiseGiftCount;
    }

    public int getPraiseOnceGiftCnt() {
        return mPraiseOnceGiftCnt;
    }

    public int getPraiseRank() {
        return mPraiseRank;
    }

    public int getPrisePowerLevel() {
        return mPrisePowerLevel;
    }

    public long getRecentlyViewTime() {
        return mRecentlyViewTime;
    }

    public int getRoomCoinCount() {
        return mRoomCoinCount;
    }

    public int getRoomIcon() {
        return mRoomIcon;
    }

    public int getRoomMode() {
        return mRoomMode;
    }

    public int getRoomMusicOpen() {
        return mRoomMusicOpen;
    }

    public int getRoomRegRegion() {
        return mRoomRegRegion;
    }

    public RoomTagModel getRoomTagInfo() {
        return mRoomTagInfo;
    }

    public RoomTopicLabel getRoomTopicLabel() {
        return mRoomTopicLabel;
    }

    public int getRoomType() {
        return mRoomType;
    }

    public int getSceneId() {
        return sceneId;
    }

    public int getSkinId() {
        return this.skinId;
    }

    public List<Integer> getSpeakerList() {
        return this.mSpeakerList;
    }

    /**
     * Returns the final list itself, so a caller's edits change the room. Passing it to
     * setSpecialFocusUsers on the same room empties it, as with the manager list.
     */
    public List<RoomSpecialFocusInfo> getSpecialFocusUsers() {
        return mSpecialFocusUsers;
    }

    public int getState() {
        return mState;
    }

    public int getToken() {
        return mToken;
    }

    public int getType() {
        return mType;
    }

    public int getVideoType() {
        return mVideoType;
    }

    public int getWealthRank() {
        return mWealthRank;
    }

    /**
     * Same result as isOpen; both read mIsOpen.
     */
    public boolean isAvailable() {
        return this.mIsOpen;
    }

    public boolean isDirty() {
        return this.mIsDirty;
    }

    public boolean isFlowerRoom() {
        return isFlowerRoom;
    }

    public boolean isGraffiti() {
        return this.mIsGraffiti;
    }

    public boolean isManager(int userId) {
        if (mManagerID == null) return false;
        // userId is boxed to Integer and contains compares with equals, so matching is by value,
        // not by reference.
        return this.mManagerID.contains(userId);
    }

    public boolean isOpen() {
        return this.mIsOpen;
    }

    public boolean isPlayNorveRia() {
        // True only for exactly 1. A value of 0, 2 or any negative number reads false.
        return mNorveRia == 1;
    }

    public boolean isRandomRoom() {
        return mIsRandomRoom;
    }

    public boolean isUseRoomCoin() {
        return mIsUseRoomCoin;
    }

    public boolean isValid() {
        // Needs both a non-zero owner and a non-zero id: new Room(5) alone fails, and after
        // setOwnerId(7) on it the check passes.
        return mOwnerId != 0
                && mId != 0;
    }

    public boolean isVideo() {
        // Any non-zero value counts, including values not named in VideoType.
        return 0 != mVideoType;
    }

    public void setArea(String area) {
        this.mArea = area;
    }

    public void setAutoSeatNumber(int autoSeatNumber) {
        this.autoSeatNumber = autoSeatNumber;
    }

    public void setBackGroundId(int backGroundId) {
        this.mBackGroundId = backGroundId;
    }

    public void setBackGroundUrl(String backGroundUrl) {
        this.mBackGroundUrl = backGroundUrl;
    }

    public void setCategory(int category) {
        this.mCategory = category;
    }

    public void setCharge(int charge) {
        this.mCharge = charge;
    }

    public void setCpPrivilegeID(int cpPrivilegeID) {
        this.mCpPrivilegeID = cpPrivilegeID;
    }

    public void setCreateDT(long createDT) {
        this.mCreateDT = createDT;
    }

    public void setCreateSeconds(int createSeconds) {
        this.mCreateSeconds = createSeconds;
    }

    public void setCurrentOrder(int currentOrder) {
        this.mCurrentOrder = currentOrder;
    }

    public void setCurrentSpeakerNum(int currentSpeakerNum) {
        this.mCurrentSpeakerNum = currentSpeakerNum;
    }

    public void setFavoriteNum(int favoriteNum) {
        this.mFavoriteNum = favoriteNum;
    }

    public void setFlowerRoom(boolean flowerRoom) {
        this.isFlowerRoom = flowerRoom;
    }

    public void setForbidOtherRegion(int forbidOtherRegion) {
        this.forbidOtherRegion = forbidOtherRegion;
    }

    public void setNorveRia(int norveRia) {
        this.mNorveRia = norveRia;
    }

    public void setGameState(int gameState) {
        this.mGameState = gameState;
    }

    public void setGiftId(int giftId) {
        this.mGiftId = giftId;
    }

    public void setGraffiti(boolean graffiti) {
        this.mIsGraffiti = graffiti;
    }

    public void setHasGroup(int hasGroup) {
        this.mHasGroup = hasGroup;
    }

    /**
     * Returns this so calls can chain, as in room.setHeatNum(10).setSkinId(2). Only this setter
     * and setSkinId return the room.
     */
    public Room setHeatNum(int heatNum) {
        this.mHeatNum = heatNum;
        return this;
    }

    /**
     * equals and hashCode use only this id. Calling this while the room is a key in a HashMap or
     * an element of a HashSet leaves it filed under its old hash, and a lookup with the new id
     * misses it.
     */
    public void setId(long id) {
        this.mId = id;
    }

    public void setIntro(String intro) {
        this.mIntro = intro;
    }

    public void setIsDirty(boolean isDirty) {
        this.mIsDirty = isDirty;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public void setLikeNum(int likeNum) {
        this.mLikeNum = likeNum;
    }

    public void setLimitType(int limitType) {
        this.mLimitType = limitType;
    }

    /**
     * Keeps the caller's list rather than a copy, and accepts null, which getListenerUsers then
     * returns.
     */
    public void setListenUsers(List<Integer> listenerUsers) {
        this.mListenUsers = listenerUsers;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    /**
     * Clears before adding, so a null argument throws NullPointerException after the old managers
     * are already gone. Duplicates in managerID are kept as given.
     */
    public void setManagerID(List<Integer> managerID) {
        this.mManagerID.clear();
        this.mManagerID.addAll(managerID);
    }

    public void setMasterClientVersion(int masterClientVersion) {
        this.mMasterClientVersion = masterClientVersion;
    }

    public void setMasterCountry(String masterCountry) {
        this.masterCountry = masterCountry;
    }

    public void setMasterGender(int masterGender) {
        this.mMasterGender = masterGender;
    }

    /**
     * Stores any int, with no check against mCurrentSpeakerNum, so a value below the current
     * speaker count is accepted.
     */
    public void setMaxSpeakerNum(int maxSpeakerNum) {
        this.mMaxSpeakerNum = maxSpeakerNum;
    }

    public void setMaxUserNum(int maxUserNum) {
        this.mMaxUserNum = maxUserNum;
    }

    public void setMonsterType(int monsterType) {
        this.monsterType = monsterType;
    }

    public void setMusicName(String musicName) {
        this.mMusicName = musicName;
    }

    public void setMusicUserId(int musicUserId) {
        this.mMusicUserId = musicUserId;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setNobleLevel(int nobleLevel) {
        this.mNobleLevel = nobleLevel;
    }

    public void setNumFemale(int numFemale) {
        this.mNumFemale = numFemale;
    }

    public void setNumMale(int numMale) {
        this.mNumMale = numMale;
    }

    public void setOnlineNum(int onlineNum) {
        this.mOnlineNum = onlineNum;
    }

    public void setOpen(boolean open) {
        this.mIsOpen = open;
    }

    public void setOrderId(int orderId) {
        this.mOrderId = orderId;
    }

    public void setOwnerId(int ownerId) {
        this.mOwnerId = ownerId;
    }

    /**
     * Passing OWNER_ONLINE_MINUTES_NONE restores the unset state the field starts in.
     */
    public void setOwnerOnlineMinutes(int ownerOnlineMinutes) {
        this.mOwnerOnlineMinutes = ownerOnlineMinutes;
    }

    public void setPcmsAddress(long pcmsAddress) {
        this.mPcmsAddress = pcmsAddress;
    }

    public void setPcmsPort(int pcmsPort) {
        this.mPcmsPort = pcmsPort;
    }

    public void setPopularityNum(int popularityNum) {
        this.mPopularityNum = popularityNum;
    }

    public void setPraiseGiftCount(int praiseGiftCount) {
        this.mPraiseGiftCount = praiseGiftCount;
    }

    public void setPraiseOnceGiftCnt(int praiseOnceGiftCnt) {
        this.mPraiseOnceGiftCnt = praiseOnceGiftCnt;
    }

    public void setPraiseRank(int praiseRank) {
        this.mPraiseRank = praiseRank;
    }

    public void setPrisePowerLevel(int prisePowerLevel) {
        this.mPrisePowerLevel = prisePowerLevel;
    }

    public void setRandomRoom(boolean randomRoom) {
        this.mIsRandomRoom = randomRoom;
    }

    public void setRecentlyViewTime(long recentlyViewTime) {
        this.mRecentlyViewTime = recentlyViewTime;
    }

    public void setRoomCoinCount(int count) {
        this.mRoomCoinCount = count;
    }

    public void setRoomIcon(int icon) {
        this.mRoomIcon = icon;
    }

    public void setRoomMode(int roomMode) {
        this.mRoomMode = roomMode;
    }

    public void setRoomMusicOpen(int roomMusicOpen) {
        this.mRoomMusicOpen = roomMusicOpen;
    }

    public void setRoomRegRegion(int roomRegRegion) {
        this.mRoomRegRegion = roomRegRegion;
    }

    public void setRoomTagInfo(RoomTagModel adminTagInfo) {
        this.mRoomTagInfo = adminTagInfo;
    }

    public void setRoomTopicLabel(RoomTopicLabel roomTopicLabel) {
        this.mRoomTopicLabel = roomTopicLabel;
    }

    /**
     * The parameter has the same name as the field, so only the this. prefix makes the assignment
     * reach the field; without it the parameter would be assigned to itself.
     */
    public void setRoomType(int mRoomType) {
        this.mRoomType = mRoomType;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public Room setSkinId(int skinId) {
        this.skinId = skinId;
        return this;
    }

    /**
     * Stores the reference as given, null included, under the same sharing rules as
     * setListenUsers.
     */
    public void setSpeakerList(List<Integer> list) {
        this.mSpeakerList = list;
    }

    /**
     * Refills the final list in place, so a list handed out earlier by getSpecialFocusUsers shows
     * the new contents. A null argument throws only after the old contents are cleared.
     */
    public void setSpecialFocusUsers(List<RoomSpecialFocusInfo> specialFocusUsers) {
        this.mSpecialFocusUsers.clear();
        this.mSpecialFocusUsers.addAll(specialFocusUsers);
    }

    public void setState(int state) {
        this.mState = state;
    }

    public void setToken(int token) {
        this.mToken = token;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setUseRoomCoin(boolean isUseRoomCoin) {
        this.mIsUseRoomCoin = isUseRoomCoin;
    }

    /**
     * Set video type.
     * {@link VideoType#VIDEO_TYPE_NONE VIDEO_TYPE_NONE} none video.
     * {@link VideoType#VIDEO_TYPE_LIVE VIDEO_TYPE_LIVE} live video.
     * {@link VideoType#VIDEO_TYPE_MOVIE VIDEO_TYPE_MOVIE} movie video.
     */
    public void setVideoType(int videoType) {
        this.mVideoType = videoType;
    }

    public void setWealthRank(int wealthRank) {
        this.mWealthRank = wealthRank;
    }

    @Override
    public String toString() {
        // Lists only the fields named here. The listener, speaker and special-focus lists, the
        // coordinates, tag info, skin and several counters do not appear. mManagerID is printed
        // through ArrayList.toString, for example as [3, 8].
        return "Room{" +
                "mId=" + mId +
                ", mOwnerId=" + mOwnerId +
                ", mName='" + mName + '\'' +
                ", mState=" + mState +
                ", mMaxUserNum=" + mMaxUserNum +
                ", mMaxSpeakerNum=" + mMaxSpeakerNum +
                ", mOnlineNum=" + mOnlineNum +
                ", mCurrentSpeakerNum=" + mCurrentSpeakerNum +
                ", mType=" + mType +
                ", mCreateDT=" + mCreateDT +
                ", mPcmsAddress=" + mPcmsAddress +
                ", mPcmsPort=" + mPcmsPort +
                ", mRoomTopicLabel=" + mRoomTopicLabel +
                ", mIntro='" + mIntro + '\'' +
                ", mIsOpen=" + mIsOpen +
                ", mLimitType=" + mLimitType +
                ", mToken=" + mToken +
                ", mMasterClientVersion=" + mMasterClientVersion +
                ", mCategory=" + mCategory +
                ", mCharge=" + mCharge +
                ", mCurrentOrder=" + mCurrentOrder +
                ", mRoomMode=" + mRoomMode +
                ", mRoomMusicOpen=" + mRoomMusicOpen +
                ", mMusicName='" + mMusicName + '\'' +
                ", mMusicUserId='" + mMusicUserId + '\'' +
                ", mLikeNum=" + mLikeNum +
                ", mPopularityNum=" + mPopularityNum +
                ", mFavoriteNum=" + mFavoriteNum +
                ", mOrderId=" + mOrderId +
                ", mCreateSeconds=" + mCreateSeconds +
                ", mArea='" + mArea + '\'' +
                ", mRoomIcon=" + mRoomIcon +
                ", mVideoType=" + mVideoType +
                ", mHeatNum=" + mHeatNum +
                ", mRoomCoinCount=" + mRoomCoinCount +
                ", mIsUseRoomCoin=" + mIsUseRoomCoin +
                ", mRecentlyViewTime=" + mRecentlyViewTime +
                ", mHasGroup=" + mHasGroup +
                ", mOwnerOnlineMinutes=" + mOwnerOnlineMinutes +
                ", mIsDirty=" + mIsDirty +
                ", mNumMale=" + mNumMale +
                ", mNumFemale=" + mNumFemale +
                ", mGiftId=" + mGiftId +
                ", isFlowerRoom=" + isFlowerRoom +
                ", mPraiseGiftCount=" + mPraiseGiftCount +
                ", mPraiseOnceGiftCnt=" + mPraiseOnceGiftCnt +
                ", mIsRandomRoom=" + mIsRandomRoom +
                ", mRoomType=" + mRoomType +
                ", mIsGraffiti=" + mIsGraffiti +
                ", mManagerID=" + mManagerID +
                ", mBackGroundId=" + mBackGroundId +
                ", mBackGroundUrl=" + mBackGroundUrl +
                ", mGameState=" + mGameState +
                ", mCpPrivilegeID=" + mCpPrivilegeID +
                ", masterCountry=" + masterCountry +
                '}';
    }
}
