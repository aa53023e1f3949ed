/*
 * Holds a pet id and an int type code for an activation notice, both stored and returned without
 * checks.
 */
package pet.model;

public class PetActivateNotify {
    private int mPetId;
    private int mType;

    public int getPetId() {
        return mPetId;
    }

    public int getType() {
        return mType;
    }

    public void setPetId(int mPetId) {
        this.mPetId = mPetId;
    }

    public void setType(int mType) {
        this.mType = mType;
    }
}
