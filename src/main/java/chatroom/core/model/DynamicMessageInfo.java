/*
 * Carries one dynamic message for display: a type code, content as a CharSequence, a user name and
 * id, a MemberWealthInfo, a special effect id with the peer receiving it, and a display duration.
 * Fields are set through setters or through the two-argument constructor, which sets only content
 * and wealth info. Because the class is Serializable, writing an instance with Java serialization
 * also needs the runtime CharSequence and MemberWealthInfo objects to be serializable.
 */
package chatroom.core.model;

import java.io.Serializable;

public class DynamicMessageInfo implements Serializable {

    private int mType;
    private CharSequence mMessageContent;
    /**
     * 用户财富消息
     */
    private String mUserName;
    private MemberWealthInfo mMemberMsgInfo;
    /**
     * 特效ID和接收特效用户
     */
    private int mSpecialEffectID;
    private int mSpecialEffectPeerID;
    /**
     * The field initialiser runs before either constructor body, so every instance starts with 3
     * until setDynamicMsgDuration changes it.
     */
    private int mDynamicMsgDuration = 3;//动态消息显示时间
    private int mUserId;


    public int getDynamicMsgDuration() {
        return mDynamicMsgDuration;
    }

    public MemberWealthInfo getMemberMsgInfo() {
        return mMemberMsgInfo;
    }

    public CharSequence getMessageContent() {
        return mMessageContent;
    }


    public int getSpecialEffectID() {
        return mSpecialEffectID;
    }

    public int getSpecialEffectPeerID() {
        return mSpecialEffectPeerID;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public int getmType() {
        return mType;
    }


    public void setDynamicMsgDuration(int dynamicMsgDuration) {
        mDynamicMsgDuration = dynamicMsgDuration;
    }

    public void setMemberMsgInfo(MemberWealthInfo memberMsgInfo) {
        mMemberMsgInfo = memberMsgInfo;
    }

    public void setMessageContent(CharSequence messageContent) {
        mMessageContent = messageContent;
    }


    public void setSpecialEffectID(int specialEffectID) {
        mSpecialEffectID = specialEffectID;
    }

    public void setSpecialEffectPeerID(int specialEffectPeerID) {
        mSpecialEffectPeerID = specialEffectPeerID;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setmType(int dynamicMsgType) {
        mType = dynamicMsgType;
    }

    /**
     * Type, user id and both effect ids stay 0, the user name stays null, and the duration keeps
     * its default of 3.
     */
    public DynamicMessageInfo(CharSequence message, MemberWealthInfo memberMsgInfo) {
        mMessageContent = message;
        mMemberMsgInfo = memberMsgInfo;
    }


    public DynamicMessageInfo() {
    }

    @Override
    public String toString() {
        // mUserId is left out of this output.
        return "DynamicMessageInfo{" +
                "mType=" + mType +
                ", mUserName='" + mUserName + '\'' +
                ", mMessageContent=" + mMessageContent +
                ", mMemberMsgInfo=" + mMemberMsgInfo +
                ", mDynamicMsgDuration=" + mDynamicMsgDuration +
                ", mSpecialEffectID=" + mSpecialEffectID +
                ", mSpecialEffectPeerID=" + mSpecialEffectPeerID +
                '}';
    }
}
