/*
 * Wraps a single user id, set at construction and changeable through setUid.
 */
package invitation.model.bean;

public class InvitationInfo {
    private int mUid;

    public InvitationInfo(int uid) {
        mUid = uid;
    }

    public int getUid() {
        return mUid;
    }

    public void setUid(int uid) {
        mUid = uid;
    }
}
