/*
 * Holds the details of one pet handed from a giver to a receiver: the pet's id, name and type, a
 * reason code, the ids and names of both parties, and a module code. It is a plain mutable holder
 * that is filled through setters and read through getters. No call order is required, and no value
 * is checked.
 */
package pet.model;

public class GivePetInfo {

    private int mPetId;
    private String mPetName;
    private int mPetType;
    private int mReason;
    private int mGiverId;
    private String mGiverName;
    private int mReceiverId;
    private String mReceiverName;
    private int mGiveModule;

    public int getGiveModule() {
        return mGiveModule;
    }

    public int getGiverId() {
        return mGiverId;
    }

    /**
     * Each of the three name getters turns a null field into an empty string, so callers can
     * concatenate or compare the result without a null check. The int getters return 0 for any
     * field that was never set.
     */
    public String getGiverName() {
        return null == mGiverName ? "" : mGiverName;
    }

    public int getPetId() {
        return mPetId;
    }

    public String getPetName() {
        return null == mPetName ? "" : mPetName;
    }

    public int getPetType() {
        return mPetType;
    }

    public int getReason() {
        return mReason;
    }

    public int getReceiverId() {
        return mReceiverId;
    }

    public String getReceiverName() {
        return null == mReceiverName ? "" : mReceiverName;
    }

    public void setGiveModule(int mGiveModule) {
        this.mGiveModule = mGiveModule;
    }

    public void setGiverId(int mGiverId) {
        this.mGiverId = mGiverId;
    }

    public void setGiverName(String mGiverName) {
        this.mGiverName = mGiverName;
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

    public void setReason(int mReason) {
        this.mReason = mReason;
    }

    public void setReceiverId(int mReceiverId) {
        this.mReceiverId = mReceiverId;
    }

    public void setReceiverName(String mReceiverName) {
        this.mReceiverName = mReceiverName;
    }
}
