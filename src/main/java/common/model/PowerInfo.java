/*
 * Mutable record of one entry with an int type and id, a flag for whether it is held, and two cost
 * ints. It is either built empty and filled through setters or filled at once by the five-argument
 * constructor, which takes its values in field order.
 */
package common.model;

public class PowerInfo {
	private int mType;
	private boolean mHasPower;
	private int mId;
	private int mCost;
	private int mCostValue;
	
	
	public PowerInfo() {
	}
	public PowerInfo(int mType, boolean mHasPower, int mId, int mCost,
			int mCostValue) {
		this.mType = mType;
		this.mHasPower = mHasPower;
		this.mId = mId;
		this.mCost = mCost;
		this.mCostValue = mCostValue;
	}
	public int getCost() {
		return mCost;
	}
	public int getCostValue() {
		return mCostValue;
	}
	public int getId() {
		return mId;
	}
	public int getType() {
		return mType;
	}
	public boolean hasPower() {
		return mHasPower;
	}
	public void setCost(int mCost) {
		this.mCost = mCost;
	}
	public void setCostValue(int mCostValue) {
		this.mCostValue = mCostValue;
	}
	public void setHasPower(boolean mHasPower) {
		this.mHasPower = mHasPower;
	}
	public void setId(int mId) {
		this.mId = mId;
	}
	public void setType(int mType) {
		this.mType = mType;
	}
	
	
	
}
