/*
 * Mutable holder for a pet feeding notice: owner type, pet id, feed time value, and the peer's id
 * and name. Each field is read and written through a plain getter and setter with no checks.
 */
package pet.model;

public class PetFeedNotify {

    private int ownerType;
    private int mPetId;
    private int mFeedDT;
    private int mPeerID;
    /**
     * Null until setPeerName is called; the setter stores whatever it gets, null included.
     */
    private String mPeerName;

    public int getFeedDT() {
        return mFeedDT;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public int getPeerID() {
        return mPeerID;
    }

    public String getPeerName() {
        return mPeerName;
    }

    public int getPetId() {
        return mPetId;
    }

    public void setFeedDT(int FeedDT) {
        mFeedDT = FeedDT;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public void setPeerID(int PeerID) {
        mPeerID = PeerID;
    }

    public void setPeerName(String PeerName) {
        mPeerName = PeerName;
    }

    public void setPetId(int petId) {
        mPetId = petId;
    }
}
