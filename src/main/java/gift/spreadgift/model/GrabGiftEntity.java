/*
 * Describes one spread gift session: who sent it, the gift and counts, its current state, the best
 * user, and the grab records of the current user and of everyone. The list adapter reads the gift
 * id, state and best user id to style rows. The STATE_ constants give the values expected in
 * mCurState.
 */
package gift.spreadgift.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GrabGiftEntity implements Serializable {

	private static final long serialVersionUID = 7653153662851066858L;

	private int mSpreadUserID;
	private int mGiftID;
	private int mGiftNum;
	private String mPostscript;
	private int mGrabGiftNum;
	/**
	 * Expected to hold one of STATE_GRABING, STATE_OVERTIME or STATE_OVER; the adapter shows the
	 * best-user badge only for STATE_OVER.
	 */
	private int mCurState;
	private int mDuration;
	/**
	 * Compared against each row's user id to decide which row gets the best-user badge.
	 */
	private int mBestUserId;
	private int mPersonNum; // 总人数
	private int mGrabPersonNum; // 已领取人数
	private int mGiftTotalNum;
	/**
	 * Null when the current user has no grab record, which isGotRedEnvelop treats as not yet
	 * received.
	 */
	private GrabDetailEntity mMyGrabDetailEntity;
	private ArrayList<GrabDetailEntity> mGrabDetailList;
	private long mGiftSessionId;
	private int mType;
	private String mSpreadUserName;
	private int mIsEnd;
	/**
	 * Starts at 0 until a cover id is set.
	 */
	private int mRedEnvelopCoverId = 0;
	private int mRoomId;

	public static final int STATE_GRABING = 1;
	public static final int STATE_OVERTIME = 2;
	public static final int STATE_OVER = 3;

	public int getBestUserId() {
		return mBestUserId;
	}

	public int getCurState() {
		return mCurState;
	}

	public int getDuration() {
		return mDuration;
	}

	public int getGiftID() {
		return mGiftID;
	}

	public int getGiftNum() {
		return mGiftNum;
	}

	public long getGiftSessionId() {
		return mGiftSessionId;
	}

	public int getGiftTotalNum() {
		return mGiftTotalNum;
	}

	public ArrayList<GrabDetailEntity> getGrabDetailList() {
		return mGrabDetailList;
	}

	public int getGrabGiftNum() {
		return mGrabGiftNum;
	}

	public int getGrabPersonNum() {
		return mGrabPersonNum;
	}

	public int getIsEnd() {
		return mIsEnd;
	}

	public GrabDetailEntity getMyGrabDetailEntity() {
		return mMyGrabDetailEntity;
	}

	public String getPostscript() {
		return mPostscript;
	}

	/**
	 * 是否已经领取过红包
	 */
	public boolean isGotRedEnvelop() {
		// True only when the current user's record exists and holds at least one gift entry; when
		// a record is present its detail list must be non-null, as isEmpty is called on it
		// directly.
		return mMyGrabDetailEntity != null
				&& !mMyGrabDetailEntity.getGrabDetailListEntity().isEmpty();
	}

	public int getRedEnvelopCoverId() {
		return mRedEnvelopCoverId;
	}

	public int getRoomId() {
		return mRoomId;
	}

	public int getSpreadUserID() {
		return mSpreadUserID;
	}

	public String getSpreadUserName() {
		return mSpreadUserName;
	}

	public int getType() {
		return mType;
	}

	/**
	 * Returns the total person count stored by setPersonNum.
	 */
	public int getmPersonNum() {
		return mPersonNum;
	}

	public void setBestUserId(int bestUserId) {
		this.mBestUserId = bestUserId;
	}

	public void setCurState(int curState) {
		this.mCurState = curState;
	}

	/**
	 * The value passed in is stored unchanged as the duration.
	 */
	public void setDuration(int leftTime) {
		this.mDuration = leftTime;
	}

	public void setGiftID(int giftID) {
		this.mGiftID = giftID;
	}

	public void setGiftNum(int giftNum) {
		this.mGiftNum = giftNum;
	}

	public void setGiftSessionId(long giftSessionId) {
		this.mGiftSessionId = giftSessionId;
	}

	public void setGiftTotalNum(int giftTotalValue) {
		this.mGiftTotalNum = giftTotalValue;
	}

	public void setGrabDetailList(ArrayList<GrabDetailEntity> grabDetailList) {
		this.mGrabDetailList = grabDetailList;
	}

	public void setGrabGiftNum(int grabGiftNum) {
		this.mGrabGiftNum = grabGiftNum;
	}

	public void setGrabPersonNum(int grabPersonNum) {
		this.mGrabPersonNum = grabPersonNum;
	}

	public void setIsEnd(int isEnd) {
		this.mIsEnd = isEnd;
	}

	public void setMyGrabDetailEntity(GrabDetailEntity myGrabDetailEntity) {
		this.mMyGrabDetailEntity = myGrabDetailEntity;
	}

	public void setPersonNum(int personNum) {
		this.mPersonNum = personNum;
	}

	public void setPostscript(String postscript) {
		this.mPostscript = postscript;
	}

	public void setRedEnvelopCoverId(int coverId) {
		this.mRedEnvelopCoverId = coverId;
	}

	public void setRoomId(int roomId) {
		this.mRoomId = roomId;
	}

	public void setSpreadUserID(int spreadUserID) {
		this.mSpreadUserID = spreadUserID;
	}

	public void setSpreadUserName(String spreadUserName) {
		this.mSpreadUserName = spreadUserName;
	}

	public void setType(int type) {
		this.mType = type;
	}

	@Override
	public String toString() {
		// Includes counts, state and ids but not the best user, type, room, sender name or either
		// grab record.
		return "GrabGiftEntity{" +
				"mSpreadUserID=" + mSpreadUserID +
				", mGiftID=" + mGiftID +
				", mGiftNum=" + mGiftNum +
				", mPostscript=" + mPostscript +
				", mPersonNum=" + mPersonNum +
				", mGrabPersonNum=" + mGrabPersonNum +
				", mGiftTotalNum=" + mGiftTotalNum +
				", mGrabGiftNum=" + mGrabGiftNum +
				", mCurState=" + mCurState +
				", mDuration=" + mDuration +
				", mGiftSessionId=" + mGiftSessionId +
				"mRedEnvelopCoverId" + mRedEnvelopCoverId + "}";
	}
}
