/*
 * Holds a pet id together with a count and start and end values, all longs except the id. Nothing
 * checks that the start comes before the end.
 */
package pet.model;

public class PetOneKeyThanks {

    private long mTimes;
    private int mPetId;
    private long mStartDT;
    private long mEndDT;

    public long getEndDT() {
        return mEndDT;
    }

    public int getPetId() {
        return mPetId;
    }

    public long getStartDT() {
        return mStartDT;
    }

    public long getTimes() {
        return mTimes;
    }

    public void setEndDT(long endDT) {
        mEndDT = endDT;
    }

    public void setPetId(int petId) {
        mPetId = petId;
    }

    public void setStartDT(long startDT) {
        mStartDT = startDT;
    }

    public void setTimes(long times) {
        mTimes = times;
    }
}
