/*
 * Holds one tutor-task message and converts it to and from a flat JSON object keyed by the short
 * FIELD_ names, with the nested TutorListData entries carried as an array of objects under "ld".
 * buildData writes every scalar field and then the list, and parseData reads the same keys back,
 * using defaults for missing scalars. Both methods catch any exception and log it through Logger2.
 * buildData then returns an empty string, while parseData keeps whatever it had set before the
 * failure. TutorState and TutorStep hold the integer codes stored in the state and step fields.
 */
package message.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger2;

public class TutorMessageData extends MessageData {
	/**
	 * These short keys are the names in the JSON text, so renaming one stops parseData from
	 * finding values in text built with the old key.
	 */
	private static final String FIELD_CONTENT = "cont";
	private static final String FIELD_EX_INFO = "exi";
	private static final String FIELD_FOOTERS = "ft";
	private static final String FIELD_GOLD = "g";
	private static final String FIELD_LEAVE_DT = "ldt";
	private static final String FIELD_LIST_DATA = "ld";
	private static final String FIELD_ROOKIE_ID = "rid";
	private static final String FIELD_SHARD = "ls";
	private static final String FIELD_STATE = "st";
	private static final String FIELD_STEP = "sp";
	private static final String FIELD_TASK_ID = "tid";
	private static final String FIELD_TITLE = "t";
	private static final String FIELD_TUTOR_ID = "tud";
	/**任务内容*/
	private String mContent;
	/**自定义的信息*/
	private String mExInfo;
	/**任务的指引文字*/
	private String mFooters;
	/**奖励的钱*/
	private int mGold;
	private int mLeaveDt; 
	/**
	 * Serialised as the "ld" array, with each item giving its task id, content and reward content.
	 */
	private List<TutorListData> mListData;
	/**当前请帮手id*/
	private int mRookieID;
	/**大区服务器id*/
	private int mShard;
	/**状态 0 开始 1 结束*/
	private int mState;
	/**当前步骤 255 为已完成*/
	private int mStep;
	/**步骤id*/
	private int mTaskID;
	/**任务标题*/
	private String mTitle;
	/**当前导师id*/
	private int mTutorID;
	
	public static class TutorState{
		/**开始*/
		public static final int START = 0;
		/**结束*/
		public static final int END = 1;
	}
	
	public static class TutorStep{
		public static final int STEP_ONE = 1;
		public static final int STEP_TWO = 2;
		public static final int STEP_THREE = 3;
		public static final int STEP_FOUR = 4;
		public static final int STEP_FIVE = 5;
		/**即将结束*/
		public static final int STEP_ALMOST_OVER = 254;
		/**已经结束*/
		public static final int STEP_OVER = 255;
	}
	
	/**
	 * Passes 42 to the MessageData constructor and starts with an empty list, so buildData writes
	 * an empty array when no items were added.
	 */
	public TutorMessageData() {
		super(42);
		mListData = new ArrayList<>();
	}

	@Override
	public String buildData() {
		try{
			JSONObject dataObj = new JSONObject();
			dataObj.put(FIELD_TUTOR_ID, getTutorID());
			dataObj.put(FIELD_ROOKIE_ID, getRookieID());
			dataObj.put(FIELD_TASK_ID, getTaskID());
			dataObj.put(FIELD_STEP, getStep());
			dataObj.put(FIELD_STATE, getState());
			dataObj.put(FIELD_LEAVE_DT, getLeaveDt());
			dataObj.put(FIELD_GOLD, getGold());
			// A null title, footers, content or extra info is not written, because put with a null
			// value removes the key; parseData then reads that key back as an empty string through
			// optString.
			dataObj.put(FIELD_TITLE, getTitle());
			dataObj.put(FIELD_FOOTERS, getFooters());
			dataObj.put(FIELD_CONTENT, getContent());
			dataObj.put(FIELD_EX_INFO, getExInfo());
			dataObj.put(FIELD_SHARD, getShard());
			JSONArray arr = new JSONArray();
			for (int i = 0; i < mListData.size(); i++){
				JSONObject object = new JSONObject();
				// List items use the long key names task_id, content and reward_content, which
				// must match the names read in parseData.
				object.put("task_id", mListData.get(i).getTaskID());
				object.put("content", mListData.get(i).getContent());
				object.put("reward_content", mListData.get(i).getRewardContent());
				arr.put(object);
			}
			dataObj.put(FIELD_LIST_DATA, arr);
			return dataObj.toString();
		}catch(Exception e){
			e.printStackTrace();
			Logger2.error("Message.Data: Build TutorMessageData Error", false);
		}
		return "";
	}
	
	public String getContent() {
		return mContent;
	}

	public String getExInfo() {
		return mExInfo;
	}

	public String getFooters() {
		return mFooters;
	}

	public int getGold() {
		return mGold;
	}

	public int getLeaveDt() {
		return mLeaveDt;
	}

	/**
	 * Returns the held list itself, so callers can add entries that the next buildData will write.
	 */
	public List<TutorListData> getListData() {
		return mListData;
	}

	public int getRookieID() {
		return mRookieID;
	}

	public int getShard() {
		return mShard;
	}

	public int getState() {
		return mState;
	}

	public int getStep() {
		return mStep;
	}

	public int getTaskID() {
		return mTaskID;
	}

	public String getTitle() {
		return mTitle;
	}

	public int getTutorID() {
		return mTutorID;
	}

	@Override
	public void parseData(String data){
		try {
			JSONObject dataObj = new JSONObject(data);
			// optInt returns 0 when a key is missing or not numeric, so absent ids, step, state
			// and gold parse as 0; for example a message without "st" reads as TutorState.START.
			setTutorID(dataObj.optInt(FIELD_TUTOR_ID));
			setRookieID(dataObj.optInt(FIELD_ROOKIE_ID));
			setTaskID(dataObj.optInt(FIELD_TASK_ID));
			setStep(dataObj.optInt(FIELD_STEP));
			setState(dataObj.optInt(FIELD_STATE));
			setLeaveDt(dataObj.optInt(FIELD_LEAVE_DT));
			setGold(dataObj.optInt(FIELD_GOLD));
			setTitle(dataObj.optString(FIELD_TITLE));
			setFooters(dataObj.optString(FIELD_FOOTERS));
			setContent(dataObj.optString(FIELD_CONTENT));
			setExInfo(dataObj.optString(FIELD_EX_INFO));
			setShard(dataObj.optInt(FIELD_SHARD));
			
			// getJSONArray throws when "ld" is missing or not an array; the scalar fields above
			// stay set and the list is left as it was.
			JSONArray arrJson = dataObj.getJSONArray(FIELD_LIST_DATA);
			for (int i = 0; i < arrJson.length(); i++){
				JSONObject listJsonData = arrJson.getJSONObject(i);
				TutorListData listItem = new TutorListData();
				// An item without task_id gets 1 rather than the usual default of 0.
				listItem.setTaskID(listJsonData.optInt("task_id", 1));
				listItem.setContent(listJsonData.optString("content"));
				listItem.setRewardContent(listJsonData.optString("reward_content"));
				// Items are appended to the list already held, which the constructor leaves empty.
				mListData.add(listItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger2.error("Message.Data: parse TutorMessageData Error", false);
		}
	}

	public void setContent(String mContent) {
		this.mContent = mContent;
	}

	public void setExInfo(String mExInfo) {
		this.mExInfo = mExInfo;
	}

	public void setFooters(String mFooters) {
		this.mFooters = mFooters;
	}

	public void setGold(int mGold) {
		this.mGold = mGold;
	}

	public void setLeaveDt(int mLeaveDt) {
		this.mLeaveDt = mLeaveDt;
	}

	/**
	 * Stores the given list without copying it, so later changes to it show up in buildData.
	 */
	public void setListData(List<TutorListData> mListData) {
		this.mListData = mListData;
	}

	public void setRookieID(int mRookieID) {
		this.mRookieID = mRookieID;
	}

	public void setShard(int mShard) {
		this.mShard = mShard;
	}

	public void setState(int mState) {
		this.mState = mState;
	}

	public void setStep(int mStep) {
		this.mStep = mStep;
	}

	public void setTaskID(int mTaskID) {
		this.mTaskID = mTaskID;
	}

	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public void setTutorID(int mTutorID) {
		this.mTutorID = mTutorID;
	}
	
}
