/*
 * One entry in the room's recent-activity feed: the user it concerns, a TYPE_* code, and optional
 * manager, related user, wealth info, gift id and effect ids. The constructors set the user and
 * type, optionally with a manager name or id. Every other field comes from a setter and stays 0 or
 * null otherwise. User and manager names are CharSequence, while the related user name is a
 * String.
 */
package chatroom.core.model;

/**
 * 最新消息对象
 */

public class NewsFeed {
    /**
     * 最新消息类型集合
     */
    public static final int TYPE_JOIN = 1;                              //加入房间
    /**
     * These codes are stored in mType; the constructors take them as the type argument and getType
     * returns them unchanged.
     */
    public static final int TYPE_EXIT = 2;                              //离开房间
    public static final int TYPE_KICK = 3;                              //房主踢人
    public static final int TYPE_BLACKLIST = 4;                         //加入黑名单
    public static final int TYPE_FORBID = 5;                            //禁言
    public static final int TYPE_ADMIN_FORBID = 6;                      //管理员禁言
    public static final int TYPE_START_LIVE_VIDEO = 7;                  //加入视频
    public static final int TYPE_STOP_LIVE_VIDEO = 8;                   //结束视频
    public static final int TYPE_START_SOLO = 9;                        //开启单人聊天
    public static final int TYPE_OPEN_THUMB_UP_FLOWER = 10;             //可以点赞送鲜花
    public static final int TYPE_CLOSE_THUMB_UP_FLOWER = 11;            //关闭点赞送鲜花
    public static final int TYPE_START_SHARE_SCREEN_VIDEO = 12;         //加入共享屏幕
    public static final int TYPE_ONRECOENT_SUCCESS = 12;                //断网重连成功
    public static final int TYPE_STOP_SHARE_SCREEN_VIDEO = 14;          //停止共享屏幕

    private int mUserId;
    private CharSequence mUserName;
    private int mType;

    /**
     * 上下麦类型
     */
    private int mJoinType;
    /**
     * 上下麦关联的用户ID
     */
    private int mRelatedUserId;
    /**
     * Set only through setRelatedUserName and null until then.
     */
    private String mRelatedUserName;
    /**
     * 用户魅力值对象
     */
    private MemberWealthInfo mMemberWealthInfo;
    /**
     * Filled by the int-manager constructor or setManagerId; 0 otherwise.
     */
    private int mManagerId;
    /**
     * Set only through setGiftId; 0 otherwise.
     */
    private int giftId;
    /**
     * Filled by the String-manager constructor or setManagerName; null otherwise.
     */
    private CharSequence mManagerName;
    /**
     * 动效ID
     */
    private int mSpecialEffectID;
    /**
     * 多人项目所涉及到的动效ID
     */
    private int mSpecialEffectPeerID;

    public NewsFeed(int userId, CharSequence userName, int type) {
        this.mUserId = userId;
        this.mUserName = userName;
        this.mType = type;
    }

    /**
     * Picked over the next constructor when the third argument is a String. A null third argument
     * also selects this one, since an int cannot be null. The String is stored in a CharSequence
     * field.
     */
    public NewsFeed(int userId, CharSequence userName, String manageName, int type) {
        this.mUserId = userId;
        this.mUserName = userName;
        this.mType = type;
        this.mManagerName = manageName;
    }

    /**
     * Picked when the third argument is an int; the manager name stays null.
     */
    public NewsFeed(int userId, CharSequence userName, int manageId, int type) {
        this.mUserId = userId;
        this.mUserName = userName;
        this.mType = type;
        this.mManagerId = manageId;
    }

    /**
     * Leaves every field at 0 or null, including type 0, which matches no TYPE_* constant, so
     * setType is expected before use.
     */
    public NewsFeed() {
    }

    public int getGiftId() {
        return giftId;
    }

    public int getJoinType() {
        return mJoinType;
    }

    public int getManagerId() {
        return mManagerId;
    }

    public CharSequence getManagerName() {
        return mManagerName;
    }

    public MemberWealthInfo getMemberWealthInfo() {
        return mMemberWealthInfo;
    }

    public int getRelatedUserId() {
        return mRelatedUserId;
    }

    public String getRelatedUserName() {
        return mRelatedUserName;
    }

    public int getSpecialEffectID() {
        return mSpecialEffectID;
    }

    public int getSpecialEffectPeerID() {
        return mSpecialEffectPeerID;
    }

    public int getType() {
        return mType;
    }

    public int getUserId() {
        return mUserId;
    }

    public CharSequence getUserName() {
        return mUserName;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setJoinType(int joinType) {
        this.mJoinType = joinType;
    }

    public void setManagerId(int managerId) {
        this.mManagerId = managerId;
    }

    public void setManagerName(CharSequence managerName) {
        this.mManagerName = managerName;
    }

    public void setMemberWealthInfo(MemberWealthInfo memberWealthInfo) {
        mMemberWealthInfo = memberWealthInfo;
    }

    public void setRelatedUserId(int relatedUserId) {
        this.mRelatedUserId = relatedUserId;
    }

    public void setRelatedUserName(String relatedUserName) {
        this.mRelatedUserName = relatedUserName;
    }

    public void setSpecialEffectID(int SpecialEffectID) {
        this.mSpecialEffectID = SpecialEffectID;
    }

    public void setSpecialEffectPeerID(int SpecialEffectPeerID) {
        this.mSpecialEffectPeerID = SpecialEffectPeerID;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    public void setUserName(CharSequence userName) {
        this.mUserName = userName;
    }

    /**
     * Every field appears in this text; names print through their own toString.
     */
    @Override
    public String toString() {
        return "NewsFeed{" +
                "mUserId=" + mUserId +
                ", mUserName=" + mUserName +
                ", mManagerName=" + mManagerName +
                ", mType=" + mType +
                ", mJoinType=" + mJoinType +
                ", mRelatedUserId=" + mRelatedUserId +
                ", mRelatedUserName='" + mRelatedUserName + '\'' +
                ", mMemberWealthInfo=" + mMemberWealthInfo +
                ", mManagerId=" + mManagerId +
                ", giftId=" + giftId +
                ", mSpecialEffectID=" + mSpecialEffectID +
                ", mSpecialEffectPeerID=" + mSpecialEffectPeerID +
                '}';
    }
}
