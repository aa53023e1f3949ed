/*
 * Holds one change to a pet's duration: an int reason code, the duration value and a content
 * string. Each is stored and returned unchanged, with no check against
 * PetDef.PetDurationChgReason.
 */
package pet.model;

/**
 * 时长变化信息
 */
public class PetDurationChg {

    private int mReasonType;
    private int mDuration;
    private String mContent;

    public String getContent() {
        return mContent;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getReasonType() {
        return mReasonType;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public void setDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public void setReasonType(int mReasonType) {
        this.mReasonType = mReasonType;
    }
}
