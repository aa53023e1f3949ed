/*
 * Carries a couple ID and name, given to the constructor or filled in later through the setters.
 */
package couple.model;

public class SetCoupleNameBean {
    private String coupleName;
    private long coupleID;

    public SetCoupleNameBean(String coupleName, long coupleID) {
        this.coupleName = coupleName;
        this.coupleID = coupleID;
    }

    /**
     * Leaves coupleName null and coupleID 0 until the setters are called.
     */
    public SetCoupleNameBean() {

    }

    public long getCoupleID() {
        return coupleID;
    }

    public String getCoupleName() {
        return coupleName;
    }

    public void setCoupleID(long coupleID) {
        this.coupleID = coupleID;
    }

    public void setCoupleName(String coupleName) {
        this.coupleName = coupleName;
    }


}
