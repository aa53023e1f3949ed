/*
 * Plain holder of a user's id, avatar state, name and signature; no constructor, so the strings
 * stay null until set.
 */
package friend.model;

public class FriendProperty {
    private int mUserId;
    private int mAvatarState;
    private String mName;
    private String mSignature;

    public int getAvatarState() {
        return mAvatarState;
    }

    public String getName() {
        return mName;
    }

    public String getSignature() {
        return mSignature;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setAvatarState(int avatarState) {
        mAvatarState = avatarState;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setSignature(String signature) {
        mSignature = signature;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }
}
