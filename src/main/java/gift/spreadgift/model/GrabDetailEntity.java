/*
 * Holds one user's grab record: who grabbed, when, and a list of gift-id and count pairs that the
 * list adapter turns into image and count slots.
 */
package gift.spreadgift.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GrabDetailEntity implements Serializable{
	private static final long serialVersionUID = -3230093792864399440L;
	private int mUserID;
	/**
	 * Read as seconds, since the adapter multiplies it by 1000 before building a Date.
	 */
	private long mGrabDT;
	private int mGrabGiftID;
	private int mGrabGiftNum;
	/**
	 * May be null; the adapter then shows no gift slots for the row.
	 */
	private ArrayList<GrabDetailListEntity> mGrabDetailListEntity;
	public long getGrabDT() {
		return mGrabDT;
	}
	public ArrayList<GrabDetailListEntity> getGrabDetailListEntity() {
		return mGrabDetailListEntity;
	}
	public int getGrabGiftID() {
		return mGrabGiftID;
	}
	public int getGrabGiftNum() {
		return mGrabGiftNum;
	}
	public int getUserID() {
		return mUserID;
	}
	
	public void setGrabDT(long mGrabDT) {
		this.mGrabDT = mGrabDT;
	}
	public void setGrabDetailListEntity(
			ArrayList<GrabDetailListEntity> mGrabDetailListEntity) {
		this.mGrabDetailListEntity = mGrabDetailListEntity;
	}
	public void setGrabGiftID(int mGrabGiftID) {
		this.mGrabGiftID = mGrabGiftID;
	}
	public void setGrabGiftNum(int mGrabGiftNum) {
		this.mGrabGiftNum = mGrabGiftNum;
	}
	public void setUserID(int mUserID) {
		this.mUserID = mUserID;
	}
	
	@Override
	public String toString() {
		// Reports only the user id and grab time; gift fields and the detail list are left out.
		return "mUserid = " + mUserID + ",mGrabDT = " + mGrabDT;
	}
}
