/*
 * Base holder for a room member's user ID and seat number. MemberInfo extends it and reads the
 * seat when testing the speaking bitmap.
 */
package chatroom.core.model;

public class MemberBean {
    private int mUserId;
    private int mUserSeat;
    
    public int getUserId() {
        return mUserId;
    }
    
    public int getUserSeat() {
        return mUserSeat;
    }
    
    public void setUserId(int mUserId) {
        this.mUserId = mUserId;
    }
    
    public void setUserSeat(int mUserSeat) {
        this.mUserSeat = mUserSeat;
    }
    
    @Override
    public String toString() {
        return "MemberBean{" +
                "mUserId=" + mUserId +
                ", mUserSeat=" + mUserSeat +
                '}';
    }
    
}
