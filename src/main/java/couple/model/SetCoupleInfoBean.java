/*
 * Carries a couple's name, ID and info text; with only getters, the values stay as the constructor
 * received them, in the order name, ID, info.
 */
package couple.model;

public class SetCoupleInfoBean {

    private String coupleName;
    private long coupleID;
    private String coupleInfo;

    public SetCoupleInfoBean(String coupleName, long coupleID, String coupleInfo) {
        this.coupleName = coupleName;
        this.coupleID = coupleID;
        this.coupleInfo = coupleInfo;
    }

    public long getCoupleID() {
        return coupleID;
    }

    public String getCoupleInfo() {
        return coupleInfo;
    }

    public String getCoupleName() {
        return coupleName;
    }
}
