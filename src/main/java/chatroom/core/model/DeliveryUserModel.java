/*
 * Holds one record pairing two peers, A and B, with a user id, a room, a duration, a state code, a
 * follower id, a join type, a long transfer value and an animation id. It is filled either from
 * JSON through buildObjectByJsonObject, which overrides a YWBaseData hook, or from an Android
 * Parcel through CREATOR and the Parcel constructor. writeToParcel is the other half of that round
 * trip and must write fields in exactly the order they are read back. isDeliveryUser answers
 * whether an id is one of the two peers.
 */
package chatroom.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import common.model.YWBaseData;

import org.json.JSONObject;

public class DeliveryUserModel extends YWBaseData implements Parcelable {
    private static final long serialVersionUID = -1204285166772873799L;
    private int mUserID = 0;
    private int mUserIdA;
    private String mUserNameA;
    private int mUserIdB;
    private String mUserNameB;
    private int mDuration = 0;
    private int mRoomId = 0;
    private int mState = 0;
    private int mFollowUserId=0;
    private int mJoinType=0;
    private long mTransferDT=0;
    private int mAnimationID=0;

    public DeliveryUserModel() {
    }

    /**
     * The arguments go only to YWBaseData; this class's own mUserID is not set from userID and
     * stays 0 until setUserID or JSON parsing sets it.
     */
    public DeliveryUserModel(int userID, String userName) {
        super(userID, userName);
    }

    @Override
    protected void buildObjectByJsonObject(JSONObject jsonObject) {
        // optInt and optLong give 0 for a missing or non-numeric key, and optString gives an empty
        // string for a missing one. An incomplete JSON object therefore yields zero ids and empty
        // names instead of an exception.
        mUserID = jsonObject.optInt("_userID");
        mUserIdA = jsonObject.optInt("_peerID1");
        mUserNameA = jsonObject.optString("_peerName1");
        mUserIdB = jsonObject.optInt("_peerID2");
        mUserNameB = jsonObject.optString("_peerName2");
        mDuration = jsonObject.optInt("_duration");
        mRoomId = jsonObject.optInt("_roomID");
        mState = jsonObject.optInt("_state");
        mFollowUserId=jsonObject.optInt("_followerUserID");
        mJoinType=jsonObject.optInt("_joinType");
        mTransferDT=jsonObject.optLong("_transferDT");
        mAnimationID = jsonObject.optInt("_animationID");
    }

    public int getAnimationID() {
        return mAnimationID;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getFollowUserId() {
        return mFollowUserId;
    }

    public int getJoinType() {
        return mJoinType;
    }

    public int getRoomId() {
        return mRoomId;
    }

    public int getState() {
        return mState;
    }

    public long getTransferDT() {
        return mTransferDT;
    }

    public int getUserID() {
        return mUserID;
    }

    public int getUserIdA() {
        return mUserIdA;
    }

    public int getUserIdB() {
        return mUserIdB;
    }

    public String getUserNameA() {
        return mUserNameA;
    }

    public String getUserNameB() {
        return mUserNameB;
    }

    /**
     * Matches against both peer ids; because unset ids are 0, passing 0 returns true whenever
     * either peer is still unset.
     */
    public boolean isDeliveryUser(int userId) {
        return userId == this.mUserIdA || userId == this.mUserIdB;
    }


    public void setAnimationID(int animationID) {
        mAnimationID = animationID;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setFollowUserId(int followUserId) {
        mFollowUserId = followUserId;
    }

    public void setJoinType(int joinType) {
        mJoinType = joinType;
    }

    public void setRoomId(int roomId) {
        mRoomId = roomId;
    }

    public void setState(int state) {
        mState = state;
    }

    public void setTransferDT(long transferDT) {
        mTransferDT = transferDT;
    }

    public void setUserID(int userID) {
        mUserID = userID;
    }

    public void setUserIdA(int userIdA) {
        mUserIdA = userIdA;
    }

    public void setUserIdB(int userIdB) {
        mUserIdB = userIdB;
    }

    public void setUserNameA(String userNameA) {
        mUserNameA = userNameA;
    }

    public void setUserNameB(String userNameB) {
        mUserNameB = userNameB;
    }

    //状态，0:拒绝，1:接受，2:等待
    public static class State {
        public static final int TYPE_REFUSE = 0;
        public static final int TYPE_ACCEPT = 1;
        public static final int TYPE_WAIT = 2;
    }
    /**
     * Reads fields in the same order and with the same types as writeToParcel writes them; a field
     * added to one method but not the other, or at a different position, shifts every later read.
     */
    protected DeliveryUserModel(Parcel in) {
        mUserID = in.readInt();
        mUserIdA = in.readInt();
        mUserNameA = in.readString();
        mUserIdB = in.readInt();
        mUserNameB = in.readString();
        mDuration = in.readInt();
        mRoomId = in.readInt();
        mState = in.readInt();
        mFollowUserId=in.readInt();
        mJoinType=in.readInt();
        mTransferDT=in.readLong();
        mAnimationID = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mUserID);
        dest.writeInt(mUserIdA);
        dest.writeString(mUserNameA);
        dest.writeInt(mUserIdB);
        dest.writeString(mUserNameB);
        dest.writeInt(mDuration);
        dest.writeInt(mRoomId);
        dest.writeInt(mState);
        dest.writeInt(mFollowUserId);
        dest.writeInt(mJoinType);
        dest.writeLong(mTransferDT);
        dest.writeInt(mAnimationID);
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<DeliveryUserModel> CREATOR  = new Creator<DeliveryUserModel>() {
        @Override
        public DeliveryUserModel createFromParcel(Parcel source) {
            return new DeliveryUserModel(source);
        }

        @Override
        public DeliveryUserModel[] newArray(int size) {
            return new DeliveryUserModel[size];
        }
    };

}
