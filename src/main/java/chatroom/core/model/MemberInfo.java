/*
 * Extends the id/seat base with a member's state in the chat room: name and nameplate, join time,
 * speech and forbid flags, like, gift and magic counters, video and screen-sharing flags,
 * seat-change animation state, wealth info and a kick selection flag. The copy constructor carries
 * over only the display-related subset. Screen sharing uses two flags whose getters never both
 * report true. notifyManagerSelectState reads the time left on an invite and uses a Handler to
 * clear the selection later and send a message carrying the list position.
 */
package chatroom.core.model;

import android.os.Handler;

import app.chatroom.room.InviteDialogHelper;

import cn.velmeria.common.torvedor.utils.MessageProxy;

/**
 * 房间成员信息
 */

public class MemberInfo extends MemberBean implements IRoomSeat{
    
    public static final int STATUS_NOT_SPEAK = 0;
    public static final int STATUS_SPEAK = 1;

    public static final int SEAT_CHG_ANIM_STATE_NONE = 0;
    public static final int SEAT_CHG_ANIM_STATE_INIT = 1;
    public static final int SEAT_CHG_ANIM_STATE_PLAYING = 2;

    private String mUserName;
    /**
     * Starts as an empty string rather than null, so getmNamePlate returns non-null unless
     * setmNamePlate(null) is called.
     */
    private String mNamePlate = "";
    private int mJoinDT;
    private int mStatus;
    private int mForbidSpeak;// 禁言状态
    private boolean mIsApplyCancelForbid;
    private boolean mIsInSoloMode;
    private SpeakState mSpeakState = new SpeakState();
    private boolean mIsReceiveNotice = false;
    private int mLikeCount;
    private int mActionId;
    private int mReceiveGiftMumber;
    private int mGiveGiftMumber;
    private int mMagicCnt;
    private int mBeMagicedCnt;
    private boolean mIsVideoFullscreen;
    /**
     * Starts true, so a new member reports video hidden until setIsVideoHidden(false) is called.
     */
    private boolean mIsVideoHidden = true;
    private boolean mIsSharingVideo = false;
    private boolean mIsVideoInvited = false;
    private boolean mIsSharingScreen = false;

    /**
     * volatile so that a write on one thread is visible to reads on other threads without locking.
     * It holds one of the SEAT_CHG_ANIM_STATE constants.
     */
    private volatile int mSeatChgAnimState = SEAT_CHG_ANIM_STATE_NONE;

    private MemberWealthInfo mMemberWealthInfo;
    private boolean mIsSelect = false;  //踢下麦标志
    private boolean mIsWaitingAgreeShareScreen;

    /**
     * The user name starts as an empty string, so getUserName returns non-null until setUserName
     * is called with null.
     */
    public MemberInfo() {
        this.mUserName = "";
    }

    /**
     * 复制MemberInfo数据
     *
     * @param src 复制的数据源
     */
    public MemberInfo(MemberInfo src) {
        // The like, action, gift and magic counters, the receive-notice flag, the wealth info and
        // the select flag are not copied and keep their defaults. mSpeakState is copied by
        // reference, so both instances share one SpeakState object and a change made through
        // either is seen by both.
        setUserId(src.getUserId());
        setUserSeat(src.getUserSeat());

        mUserName = src.mUserName;
        mNamePlate = src.mNamePlate;
        mJoinDT = src.mJoinDT;
        mStatus = src.mStatus;
        mSpeakState = src.getSpeakState();
        mForbidSpeak = src.mForbidSpeak;
        mIsApplyCancelForbid = src.mIsApplyCancelForbid;
        mIsInSoloMode = src.mIsInSoloMode;
        mIsVideoFullscreen = src.mIsVideoFullscreen;
        mIsVideoHidden = src.mIsVideoHidden;
        mIsSharingVideo = src.mIsSharingVideo;
        mIsVideoInvited = src.mIsVideoInvited;
        mIsSharingScreen = src.mIsSharingScreen;
        mIsWaitingAgreeShareScreen = src.mIsWaitingAgreeShareScreen;
        mSeatChgAnimState = src.mSeatChgAnimState;
    }
    
    public int getActionId() {
        return mActionId;
    }
    
    public int getBeMagicedCnt() {
        return mBeMagicedCnt;
    }
    
    public int getForbidSpeak() {
        return mForbidSpeak;
    }
    
    public int getGiveGiftMumber() {
        return mGiveGiftMumber;
    }
    
    public int getJoinDT() {
        return mJoinDT;
    }
    
    public int getLikeCount() {
        return mLikeCount;
    }
    
    public int getMagicCnt() {
        return mMagicCnt;
    }
    
    public MemberWealthInfo getMemberWealthInfo() {
        return mMemberWealthInfo;
    }
    
    public int getReceiveGiftMumber() {
        return mReceiveGiftMumber;
    }

    public int getSeatChgAnimState() {
        return mSeatChgAnimState;
    }

    public SpeakState getSpeakState() {
        return mSpeakState;
    }

    public int getStatus() {
        return mStatus;
    }
    
    public String getUserName() {
        return mUserName;
    }

    public String getmNamePlate() {
        return mNamePlate;
    }

    public boolean isApplyCancelForbid() {
        return mIsApplyCancelForbid;
    }

    public boolean isInSoloMode() {
        return mIsInSoloMode;
    }
    
    public boolean isReceiveNotice() {
        return mIsReceiveNotice;
    }

    public boolean isSelect() {
        return mIsSelect;
    }

    public boolean isSharingScreen() {
        // True only when sharing is set and waiting is not. If both flags are true, this and
        // isWaitingAgreeShareScreen both return false.
        return !mIsWaitingAgreeShareScreen && mIsSharingScreen;
    }
    
    public boolean isSharingVideo() {
        return mIsSharingVideo;
    }

    /**
     * 检查用户是否正在说话
     *
     * @param bitMap 麦序
     * @return true:正在说话  false:未说话
     */
    public boolean isSpeaking(int bitMap) {
        // Seats are numbered from 1 and seat n maps to bit n-1. Example: seat 3 gives mask 0b100,
        // so bitMap 5 (0b101) returns true and bitMap 2 (0b010) returns false.
        return (bitMap & (1 << (getUserSeat() - 1))) != 0;
    }

    public boolean isVideoFullscreen() {
        return mIsVideoFullscreen;
    }

    public boolean isVideoHidden() {
        return mIsVideoHidden;
    }
    
    public boolean isVideoInvited() {
        return mIsVideoInvited;
    }

    public boolean isWaitingAgreeShareScreen() {
        return !mIsSharingScreen && mIsWaitingAgreeShareScreen;
    }

    /** 邀请未过期时标记为选中，并在剩余时间后取消 */
    public void notifyManagerSelectState(Handler handler, int targetPosition) {
        // A result of -1 means no pending invite: the flag is cleared at once and nothing is
        // scheduled. Any other value sets the flag and is passed on as the delay before the flag
        // is cleared again.
        Long longElapsed = InviteDialogHelper.getInviteElapsed(getUserId());
        if (longElapsed != -1L) {
            mIsSelect = true;
            notifySelectState(handler, targetPosition, longElapsed);
        } else {
            mIsSelect = false;
        }
    }

    /** 延时取消选中状态并发送通知 */
    public void notifySelectState(Handler handler, int targetPosition, long leftTime) {
        // With a null handler the flag stays true and nothing clears it. Otherwise, after leftTime
        // milliseconds the runnable clears the flag on the handler's thread and sends the message
        // code with targetPosition through MessageProxy.
        if (handler != null) {
            handler.postDelayed(() -> {
                        mIsSelect = false;
                        MessageProxy.sendMessage(40120357, targetPosition);
                    },
                    leftTime
            );
        }
    }
    
    public void setActionId(int actionId) {
        this.mActionId = actionId;
    }
    
    public void setApplyCancelForbid(boolean applyCancelForbid) {
        this.mIsApplyCancelForbid = applyCancelForbid;
    }
    
    public void setBeMagicedCnt(int beMagicedCnt) {
        this.mBeMagicedCnt = beMagicedCnt;
    }
    
    public void setForbidSpeak(int forbidSpeak) {
        this.mForbidSpeak = forbidSpeak;
    }
    
    public void setGiveGiftMumber(int giveGiftMumber) {
        this.mGiveGiftMumber = giveGiftMumber;
    }
    
    /**
     * Returns this, so video setters can be chained, e.g.
     * setIsVideoHidden(false).setIsVideoFullscreen(true).
     */
    public MemberInfo setIsVideoFullscreen(boolean videoFullscreen) {
        this.mIsVideoFullscreen = videoFullscreen;
        return this;
    }

    public MemberInfo setIsVideoHidden(boolean videoHidden) {
        this.mIsVideoHidden = videoHidden;
        return this;
    }
    
    public MemberInfo setIsVideoInvited(boolean videoInvited) {
        this.mIsVideoInvited = videoInvited;
        return this;
    }
    
    public void setJoinDT(int joinDT) {
        this.mJoinDT = joinDT;
    }
    
    public void setLikeCount(int likeCount) {
        this.mLikeCount = likeCount;
    }
    
    public void setMagicCnt(int magicCnt) {
        this.mMagicCnt = magicCnt;
    }
    
    public void setMemberWealthInfo(MemberWealthInfo memberWealthInfo) {
        mMemberWealthInfo = memberWealthInfo;
    }
    
    public void setReceiveGiftMumber(int receiveGiftMumber) {
        this.mReceiveGiftMumber = receiveGiftMumber;
    }

    public void setReceiveNotice(boolean receiveNotice) {
        this.mIsReceiveNotice = receiveNotice;
    }

    public void setSeatChgAnimState(int seatChgAnimState) {
        this.mSeatChgAnimState = seatChgAnimState;
    }

    public void setSelect(boolean select) {
        mIsSelect = select;
    }

    public void setSharingScreen(boolean sharingScreen) {
        // The waiting flag is cleared for either value, so passing false ends both sharing and
        // waiting.
        this.mIsSharingScreen = sharingScreen;
        mIsWaitingAgreeShareScreen = false;
    }
    
    public MemberInfo setSharingVideo(boolean sharingVideo) {
        // Starting to share clears the invited flag; stopping leaves the invited flag as it was.
        this.mIsSharingVideo = sharingVideo;
        if (sharingVideo) {
            mIsVideoInvited = false;
        }
        return this;
    }

    public void setSoloMode(boolean inSoloMode) {
        this.mIsInSoloMode = inSoloMode;
    }

    public void setSpeakState(SpeakState speakState) {
        this.mSpeakState = speakState;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public void setWaitingAgreeShareScreen(boolean waitingAgreeShareScreen) {
        // Does not touch the sharing flag. If sharing is already true, both sharing getters return
        // false until setSharingScreen is called.
        mIsWaitingAgreeShareScreen = waitingAgreeShareScreen;
    }

    public void setmNamePlate(String mNamePlate) {
        this.mNamePlate = mNamePlate;
    }

    /**
     * User id, seat, nameplate, select flag and both screen-sharing flags are left out.
     */
    @Override
    public String toString() {
        return "MemberInfo{" +
                "mUserName='" + mUserName + '\'' +
                ", mJoinDT=" + mJoinDT +
                ", mStatus=" + mStatus +
                ", mIsInSoloMode=" + mIsInSoloMode +
                ", mIsApplyCancelForbid=" + mIsApplyCancelForbid +
                ", mSpeakState=" + mSpeakState +
                ", mForbidSpeak=" + mForbidSpeak +
                ", mIsReceiveNotice=" + mIsReceiveNotice +
                ", mLikeCount=" + mLikeCount +
                ", mActionId=" + mActionId +
                ", mReceiveGiftMumber=" + mReceiveGiftMumber +
                ", mGiveGiftMumber=" + mGiveGiftMumber +
                ", mMagicCnt=" + mMagicCnt +
                ", mBeMagicedCnt=" + mBeMagicedCnt +
                ", mIsVideoFullscreen=" + mIsVideoFullscreen +
                ", mIsVideoHidden=" + mIsVideoHidden +
                ", mIsSharingVideo=" + mIsSharingVideo +
                ", mIsVideoInvited=" + mIsVideoInvited +
                ", mMemberWealthInfo=" + mMemberWealthInfo +
                '}';
    }
}
