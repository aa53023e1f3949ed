/*
 * Serializable record linking the logged-in user to a CP peer through a long relation id, with
 * setters and a copy constructor.
 */
package moment.model;

import java.io.Serializable;

/**
 * CP好友的相关信息
 *
 */

public class MomentCpInfo implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private int userId;
    private int peerId;
    private long cpId;

    public MomentCpInfo() {}

    /**
     * 关联id
     *
     */
    public long getCpId() {
        return cpId;
    }

    /**
     * 对方的id
     *
     */
    public int getPeerId() {
        return peerId;
    }

    /**
     * 登陆用户id
     *
     */
    public int getUserId() {
        return userId;
    }


    public void setCpId(long cpId) {
        this.cpId = cpId;
    }

    public void setPeerId(int peerId) {
        this.peerId = peerId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Field-by-field copy. Since all three fields are primitives, the new object does not depend
     * on the source afterwards. A null argument throws NullPointerException.
     */
    public MomentCpInfo(MomentCpInfo momentCpInfo){
        this.userId = momentCpInfo.getUserId();
        this.peerId = momentCpInfo.getPeerId();
        this.cpId = momentCpInfo.getCpId();
    }
}
