/*
 * Holds the serializable state of one match-game participant. It stores the user, real-user and
 * matched-user IDs, the seat and the calling role. It also keeps a blocked flag, the user this
 * member picked, the users who picked this member, the bound role, the screen position and a match
 * countdown. addLikeMeUser skips IDs already present, while addAllLikeMeUser replaces the whole
 * list as given. Position and countdown setters return this for chaining.
 */
package call.matchgame.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MatchGameMember implements Serializable {
    /**
     * Values stored in mIsCalling; the one- and two-argument constructors default the calling
     * state to CALLED.
     */
    public static class CallingType {
        public static int CALLED = 0;
        public static int DIALING = 1;
    }

    /**
     * 没有倒计时或匹配后,没有选中时间可设置此常量
     */
    public static final int NO_SELECT_TIME = -1;
    /**
     * 用户ID
     */
    private int mUserId;
    /**
     * 用户所选的椅子seat
     */
    private int mUserSeat;
    /**
     * 用户状态:0被叫，1主叫
     */
    private int mIsCalling;
    /**
     * 用户是否被拉黑
     */
    private boolean mIsDisliked = false;
    /**
     * 用户选中的人的ID
     */
    private int mLikeUser;
    /**
     * 所有选中用户的id
     */
    private List<Integer> mLikeMeList = new ArrayList<>();
    /**
     * 匹配或者喜欢后对应的角色ID
     */
    private int mRoleId = 0;
    /**
     * UI position
     */
    private int mUIx;
    /**
     * Paired with mUIx as the member's screen position; both are 0 until set.
     */
    private int mUIy;
    /**
     * 匹配用户对应的id mobile user id
     */
    private int mMatchObjectiveId;
    /**
     * 真实user id
     */
    private int mRealUserId;

    /**
     * 匹配倒计时时间
     */
    private int mMatchCountDownTime;
    /**
     * A fixed serialVersionUID keeps previously serialized members readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 9004842896096796857L;

    public MatchGameMember(int userId) {
        this(userId, CallingType.CALLED);
    }

    /**
     * Defaults the calling state to CALLED (0).
     */
    public MatchGameMember(int userId, int userSeat) {
        this(userId, userSeat, CallingType.CALLED);
    }

    public MatchGameMember(int userId, int userSeat, int calling) {
        this.mUserId = userId;
        this.mUserSeat = userSeat;
        this.mIsCalling = calling;
        // Every constructor ends here, so each new member starts with NO_SELECT_TIME (-1); mRoleId
        // starts at 0, which getRoleId reports as no bound role.
        mMatchCountDownTime = NO_SELECT_TIME;
    }

    /**
     * Clearing first makes the list mirror the given one exactly, duplicates included; a null
     * argument makes addAll throw after the list has already been emptied.
     */
    public void addAllLikeMeUser(List<Integer> likeMeUsers) {
        mLikeMeList.clear();
        mLikeMeList.addAll(likeMeUsers);
    }

    public void addLikeMeUser(int likeMeUser) {
        // The contains check keeps each ID at most once when added this way, e.g. adding 7 twice
        // leaves [7].
        if (!mLikeMeList.contains(likeMeUser)) {
            mLikeMeList.add(likeMeUser);
        }
    }

    /**
     * Appends three spaces after every ID, trailing ones included, e.g. [3, 8] gives "3   8   ";
     * an empty list gives an empty string.
     */
    public String getAllLikeOwnUser() {
        StringBuilder sb = new StringBuilder();
        for (Integer item : mLikeMeList) {
            sb.append(item).append("   ");
        }
        return sb.toString();
    }

    /**
     * Returns the internal list itself, so a caller's changes alter this member's state.
     */
    public List<Integer> getLikeMeList() {
        return mLikeMeList;
    }

    /**
     * 返回用户选中的人的id
     */
    public int getLikeUser() {
        return mLikeUser;
    }

    /**
     * 返回匹配倒计时(没有为-1)
     */
    public int getMatchCountDownTime() {
        return mMatchCountDownTime;
    }

    /**
     * 匹配用戶对应的id mobile user id
     */
    public int getMatchUserId() {
        return mMatchObjectiveId;
    }

    /**
     * 返回真实的user id ids侧
     */
    public int getRealUserId() {
        return mRealUserId;
    }

    /**
     * 用户当前绑定的roleId，没有绑定返回0
     */
    public int getRoleId() {
        return mRoleId;
    }

    /**
     * 返回用户在屏幕的x坐标
     */
    public int getUIx() {
        return mUIx;
    }

    /**
     * 返回用户在屏幕的y坐标
     */
    public int getUIy() {
        return mUIy;
    }


    /**
     * 返回用户id
     */
    public int getUserId() {
        return mUserId;
    }

    /**
     * 返回用户所选的椅子seat
     */
    public int getUserSeat() {
        return mUserSeat;
    }

    /**
     * 返回用户状态:0被叫，1主叫
     */
    public int isCalling() {
        return mIsCalling;
    }

    /**
     * 用户是否被拉黑
     */
    public boolean isDisliked() {
        return mIsDisliked;
    }

    public void removeLikeMeUser(int dislikeMeUser) {
        // The Integer cast selects remove(Object), so the value is removed rather than the element
        // at that index, e.g. with [5, 9], removing 9 deletes the 9 instead of failing on index 9;
        // only the first match goes.
        mLikeMeList.remove((Integer) dislikeMeUser);
    }

    public void setCalling(int calling) {
        mIsCalling = calling;
    }

    /**
     * 设置用户的拉黑状态
     */
    public void setDisliked(boolean disliked) {
        mIsDisliked = disliked;
    }

    /**
     * 设置用户选中的人的id
     */
    public void setLikeUser(int likeUser) {
        mLikeUser = likeUser;
    }

    /**
     * 设置匹配倒计时
     */
    public MatchGameMember setMatchCountDownTime(int timeID) {
        // Stores the value unchanged; pass NO_SELECT_TIME to mark no selected time.
        mMatchCountDownTime = timeID;
        return this;
    }


    /**
     * 设置匹配用戶对应的id mobile user id
     */
    public void setMatchedUserId(int matchObjectiveId) {
        mMatchObjectiveId = matchObjectiveId;
    }

    /**
     * 设置真实的user id ids侧
     */
    public void setRealUserId(int realUserId) {
        mRealUserId = realUserId;
    }

    /**
     * 设置当前用户绑定的角色
     */
    public void setRoleId(int roleId) {
        this.mRoleId = roleId;
    }

    /**
     * 设置用户在屏幕上X的位置
     */
    public MatchGameMember setUIx(int UIx) {
        this.mUIx = UIx;
        return this;
    }

    /**
     * 设置用户在屏幕的y坐标
     */
    public MatchGameMember setUIy(int UIy) {
        this.mUIy = UIy;
        return this;
    }

    /**
     * 设置用户id
     */
    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    /**
     * 设置用户所选的椅子seat
     */
    public void setUserSeat(int userSeat) {
        mUserSeat = userSeat;
    }

    /**
     * The output leaves out the real user ID, matched user ID and countdown time.
     */
    @Override
    public String toString() {
        return "MatchGameMember{" +
                "mUserId=" + mUserId +
                ", mUserSeat=" + mUserSeat +
                ", mIsCalling=" + mIsCalling +
                ", mIsDisliked=" + mIsDisliked +
                ", mLikeUser=" + mLikeUser +
                ", mLikeMeList=" + mLikeMeList +
                ", mRoleId=" + mRoleId +
                ", mUIx=" + mUIx +
                ", mUIy=" + mUIy +
                '}';
    }
}
