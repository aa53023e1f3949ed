/*
 * Describes one horn entry: a reason code and the id and name of the user it concerns.
 */
package invitation.model.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class InvitationHornInfo {

    public static final int HORN_TYPE_APPRENTICE = 0;//收徒
    public static final int HORN_TYPE_INVITE = 1;//邀请码

    /**
     * Source retention keeps this annotation only for compile-time and lint checks of the int
     * constants, and it is absent at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({HORN_TYPE_APPRENTICE, HORN_TYPE_INVITE})
    @interface  HornTypeDef{

    }

    private int mReason;

    private String mUserName;

    private int mUserId;

    public int getReason() {
        return mReason;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getUserName() {
        // Returns an empty string instead of null when no name was set.
        return mUserName == null ? "" : mUserName;
    }

    public void setReason(int reason) {
        mReason = reason;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }
}
