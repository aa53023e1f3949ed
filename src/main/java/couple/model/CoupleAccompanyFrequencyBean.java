/*
 * Mutable value holder that pairs two user IDs with a frequency value. The constructor sets all
 * three fields and each setter replaces one of them.
 */
package couple.model;

/**
 * CoupleAccompanyFrequencyBean
 */
public class CoupleAccompanyFrequencyBean {

    private int firstUserID;
    private int secondUserID;
    /**
     * No range is enforced; any int, including a negative one, is stored as given.
     */
    private int frequencyValue;

    public CoupleAccompanyFrequencyBean(int firstUserID,int SecondUserUD,int frequencyValue){
        this.firstUserID = firstUserID;
        this.secondUserID = SecondUserUD;
        this.frequencyValue = frequencyValue;
    }

    public int getFirstUserID() {
        return firstUserID;
    }

    public int getFrequencyValue() {
        return frequencyValue;
    }

    public int getSecondUserID() {
        return secondUserID;
    }

    public void setFirstUserID(int firstUserID) {
        this.firstUserID = firstUserID;
    }

    public void setFrequencyValue(int frequencyValue) {
        this.frequencyValue = frequencyValue;
    }

    public void setSecondUserID(int secondUserID) {
        this.secondUserID = secondUserID;
    }
}
