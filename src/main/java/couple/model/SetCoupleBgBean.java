/*
 * Pairs a couple ID with a background string as one mutable value; the constructor sets both and
 * either can be replaced later through its setter.
 */
package couple.model;

public class SetCoupleBgBean {

    private long coupleID;
    private String background;

    public SetCoupleBgBean(long coupleID, String background) {
        this.coupleID = coupleID;
        this.background = background;
    }

    public long getCoupleID() {
        return coupleID;
    }

    public String getBackground() {
        return background;
    }

    public void setCoupleID(long coupleID) {
        this.coupleID = coupleID;
    }

    public void setBackground(String background) {
        this.background = background;
    }


}
