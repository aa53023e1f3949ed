/*
 * Describes one update about a user: the kind of update (none, signature or moment) and its value
 * as text. The only constructor sets the type, so the TYPE_NONE initializer is always overwritten.
 */
package friend.model;

public class FriendUpdInfo {
    int mUserId;
    /**
     * The constants that follow are the values this field takes.
     */
    int mType = TYPE_NONE;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_SIGNATURE = 1;
    public static final int TYPE_MOMENT = 2;
    String mValue;

    public FriendUpdInfo(int userId, int type, String value) {
        mUserId = userId;
        mType = type;
        mValue = value;
    }

    public int getType() {
        return mType;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getValue() {
        return mValue;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setValue(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return "FriendUpdInfo{" +
                "mUserId=" + mUserId +
                ", mType=" + mType +
                ", mValue='" + mValue + '\'' +
                '}';
    }
}
