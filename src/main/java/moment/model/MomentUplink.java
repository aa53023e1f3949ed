/*
 * Records the upstream link of a forwarded moment: the uplink user id, user name and moment id.
 * All three are set only through setters.
 */
package moment.model;

import java.io.Serializable;

/**
 * 转发动态的转发动态的上游
 */
public class MomentUplink implements Serializable {

    private final static long serialVersionUID = 1L;

    /**
     * 上行人id
     */
    private int mUplinkUserId;

    /**
     * 上行人
     */
    private String mUplinkUserName;

    /**
     * 上行动态id
     */
    private String mUplinkMomentId;

    public String getUplinkMomentId() {
        // Never returns null: an unset or null id comes back as an empty string. getUplinkUserName
        // has no such guard and can return null.
        return mUplinkMomentId != null ? mUplinkMomentId : "";
    }

    /**
     * Returns 0 when no id was ever set.
     */
    public int getUplinkUserId() {
        return mUplinkUserId;
    }

    public String getUplinkUserName() {
        return mUplinkUserName;
    }

    public void setUplinkMomentId(String uplinkMomentId) {
        this.mUplinkMomentId = uplinkMomentId;
    }

    public void setUplinkUserId(int uplinkUserId) {
        this.mUplinkUserId = uplinkUserId;
    }

    public void setUplinkUserName(String uplinkUserName) {
        this.mUplinkUserName = uplinkUserName;
    }
}
