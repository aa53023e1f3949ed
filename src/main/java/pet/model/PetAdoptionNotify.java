/*
 * Holds one adoption notice: an operation code, the pet's id, type and name, and the owner's id
 * and name, all set and read through plain accessors.
 */
package pet.model;

public class PetAdoptionNotify {

    /**
     * Starts at OP_TYPE_NONE (-1) rather than 0, so an instance whose op type was never set is not
     * mistaken for OP_TYPE_REFUSE, which is 0.
     */
    private int mOpType = PetDef.PetAdoptionOpType.OP_TYPE_NONE;
    private int mPetId;
    private int mPetType;
    private String mPetName;
    private int mOwnerId;
    private String mOwnerName;

    public int getOpType() {
        return mOpType;
    }

    public int getOwnerId() {
        return mOwnerId;
    }

    /**
     * The name getters return the stored value unchanged, so they return null when no name was
     * set.
     */
    public String getOwnerName() {
        return mOwnerName;
    }

    public int getPetId() {
        return mPetId;
    }

    public String getPetName() {
        return mPetName;
    }

    public int getPetType() {
        return mPetType;
    }

    public void setOpType(int mOpType) {
        this.mOpType = mOpType;
    }

    public void setOwnerId(int mOwnerId) {
        this.mOwnerId = mOwnerId;
    }

    public void setOwnerName(String mOwnerName) {
        this.mOwnerName = mOwnerName;
    }

    public void setPetId(int mPetId) {
        this.mPetId = mPetId;
    }

    public void setPetName(String mPetName) {
        this.mPetName = mPetName;
    }

    public void setPetType(int mPetType) {
        this.mPetType = mPetType;
    }

}
