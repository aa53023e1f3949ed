/*
 * Pairs a seat id with a MemberInfo and a selected flag for one entry; the three constructors set
 * none, two or all three of these, and each setter changes one of them alone.
 */
package chatroom.core.model;

public class DeliveryModel {
    public static final int BLANK_SEAT = 1000;
    private MemberInfo mMemberInfo;

    private int mSeatId;

    public MemberInfo getMemberInfo() {
        return mMemberInfo;
    }

    private boolean mIsSelected;


    public int getSeatId() {
        return mSeatId;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setMemberInfo(MemberInfo mMemberInfo) {
        this.mMemberInfo = mMemberInfo;
    }

    public void setSeatId(int mSeatId) {
        this.mSeatId = mSeatId;
    }

    public void setSelected(boolean selected) {
        this.mIsSelected = selected;
    }
    public DeliveryModel() {
    }

    /**
     * Leaves mSeatId at 0, so a caller that needs a seat must call setSeatId afterwards.
     */
    public DeliveryModel(boolean isSelected, MemberInfo memberInfo) {
        mIsSelected = isSelected;
        mMemberInfo = memberInfo;
    }

    public DeliveryModel(int seatId, boolean isSelected, MemberInfo memberInfo) {
        mSeatId = seatId;
        mIsSelected = isSelected;
        mMemberInfo = memberInfo;
    }
}
