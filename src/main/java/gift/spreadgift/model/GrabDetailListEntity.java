/*
 * Pairs a gift id with a count for one item of a user's grab, used by the adapter to pick an image
 * and fill in a count.
 */
package gift.spreadgift.model;

public class GrabDetailListEntity implements java.io.Serializable {
	private int mGiftID;
	private int mGiftNum;
	public int getGiftID() {
		return mGiftID;
	}
	public int getGiftNum() {
		return mGiftNum;
	}
	public void setGiftID(int mGiftID) {
		this.mGiftID = mGiftID;
	}
	public void setGiftNum(int mGiftNum) {
		this.mGiftNum = mGiftNum;
	}
	@Override
	public String toString() {
		return ",mGiftID = " + mGiftID
				+ ",mGiftNum = " + mGiftNum;
	}
	
}
