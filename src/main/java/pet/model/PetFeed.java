/*
 * Holds a feed update for one pet: its id plus its current and maximum vitality, stored as given.
 * Nothing keeps the current value at or below the maximum, and nothing prevents a zero maximum.
 */
package pet.model;

public class PetFeed {

    private int mPetId;
    private int mVitalityCur;
    private int vitalityMax;

    public int getPetId() {
        return mPetId;
    }

    public int getVitalityCur() {
        return mVitalityCur;
    }

    public int getVitalityMax() {
        return vitalityMax;
    }

    public void setPetId(int mPetId) {
        this.mPetId = mPetId;
    }

    public void setVitalityCur(int mVitalityCur) {
        this.mVitalityCur = mVitalityCur;
    }

    public void setVitalityMax(int vitalityMax) {
        this.vitalityMax = vitalityMax;
    }
}
