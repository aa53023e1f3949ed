/*
 * Carries the state of one spread gift session: sender id and name, a script text, the session id,
 * a state value and a type, for passing around as a Serializable value.
 */
package gift.spreadgift.model;

import java.io.Serializable;

public class SpreadGIftStateModel  implements Serializable{
	private int mSpreadUserId;
	private String mSpreadUserName;
	private String mScript;
	private long mGiftSessionId;
	private int mState;
	private int mType;
	/**
	 * Leaves every field at its default, so the strings are null and the numbers are 0 until
	 * setters run.
	 */
	public SpreadGIftStateModel(){
		super();
	};
	/**
	 * Sets everything except the type, which stays 0.
	 */
	public SpreadGIftStateModel(int spreadUserId,String spreadUserName,String script,long sessionId,int state){
		mSpreadUserId = spreadUserId;
		mSpreadUserName = spreadUserName;
		mScript = script;
		mGiftSessionId = sessionId;
		mState = state;
	}
	
	/**
	 * Takes the session id as an int and widens it to the long field, so only ids within int range
	 * can be passed this way.
	 */
	public SpreadGIftStateModel(int spreadUserId,String spreadUserName,String script,int sessionId,int state,int type){
		mSpreadUserId = spreadUserId;
		mSpreadUserName = spreadUserName;
		mScript = script;
		mGiftSessionId = sessionId;
		mState = state;
		mType = type;
	}
	public long getGiftSessionId() {
		return mGiftSessionId;
	}
	public String getScript() {
		return mScript;
	}
	public int getSpreadUserId() {
		return mSpreadUserId;
	}
	public String getSpreadUserName() {
		return mSpreadUserName;
	}
	public int getState() {
		return mState;
	}
	public int getType() {
		return mType;
	}
	public void setGiftSessionId(long mGiftSessionId) {
		this.mGiftSessionId = mGiftSessionId;
	}
	public void setScript(String mScript) {
		this.mScript = mScript;
	}
	public void setSpreadUserId(int mSpreadUserId) {
		this.mSpreadUserId = mSpreadUserId;
	}
	public void setSpreadUserName(String mSpreadUserName) {
		this.mSpreadUserName = mSpreadUserName;
	}
	public void setState(int mState) {
		this.mState = mState;
	}
	public void setType(int mType) {
		this.mType = mType;
	}
	@Override
	public String toString() {
		// Wraps the two string fields in single quotes, so a null name or script prints as 'null'.
		return "SpreadGIftStateModel{" +
				"mSpreadUserId=" + mSpreadUserId +
				", mSpreadUserName='" + mSpreadUserName + '\'' +
				", mScript='" + mScript + '\'' +
				", mGiftSessionId=" + mGiftSessionId +
				", mState=" + mState +
				", mType=" + mType +
				'}';
	}
}
