/*
 * Pairs a chat room member with a seat id and a selected flag; the no-argument constructor leaves
 * the member null, seat 0 and unselected until setters fill them.
 */
package gift.model;

import chatroom.core.model.MemberInfo;

public class SendAllUserModel {

	/**
	 * Held by reference, so changes to the passed MemberInfo show through getMemberInfo.
	 */
	private MemberInfo mMemberInfo;
	private boolean mIsSelected;
	private int mSeatId;

	public SendAllUserModel() {
	}

	public SendAllUserModel(MemberInfo memberInfo, int seatId,
			boolean isSelected) {
		super();
		mMemberInfo = memberInfo;
		mSeatId = seatId;
		mIsSelected = isSelected;
	}

	public MemberInfo getMemberInfo() {
		return mMemberInfo;
	}

	public void setMemberInfo(MemberInfo memberInfo) {
		mMemberInfo = memberInfo;
	}

	public boolean isSelected() {
		return mIsSelected;
	}

	public void setSelected(boolean isSelected) {
		mIsSelected = isSelected;
	}

	public void setSeatId(int seatId) {
		mSeatId = seatId;
	}

	public int getSeatId() {
		return mSeatId;
	}

}
