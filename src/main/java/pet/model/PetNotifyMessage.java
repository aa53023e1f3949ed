/*
 * Mutable record of a pet notice: agency, owner, pet and sender ids, the sender's name, a content
 * text and a reason code. Every field goes through a bare getter and setter.
 */
package pet.model;

public class PetNotifyMessage {

    private int mAgencyId;
    private int mOwnerId;
    private int mPetId;
    /**
     * Strings here start null, unlike PetInfo's name and signature, which start empty.
     */
    private String mSendName;
    private int mSendId;
    private String mContent;
    /**
     * Kept as a raw int; this class attaches no meaning to its values and checks none.
     */
    private int mReason;

    public int getAgencyId() {
        return mAgencyId;
    }

    public String getContent() {
        return mContent;
    }

    public int getOwnerId() {
        return mOwnerId;
    }

    public int getPetId() {
        return mPetId;
    }

    public int getReason() {
        return mReason;
    }

    public int getSendId() {
        return mSendId;
    }

    public String getSendName() {
        return mSendName;
    }

    public void setAgencyId(int agencyId) {
        mAgencyId = agencyId;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setOwnerId(int ownerId) {
        mOwnerId = ownerId;
    }

    public void setPetId(int petId) {
        mPetId = petId;
    }

    public void setReason(int reason) {
        mReason = reason;
    }

    public void setSendId(int sendId) {
        mSendId = sendId;
    }

    public void setSendName(String sendName) {
        mSendName = sendName;
    }
}
