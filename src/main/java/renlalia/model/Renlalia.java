/*
 * Holds one user's profile for display: identity, status, location, honor counts, gift stats and
 * an answer ratio, each in a private field behind a plain getter and setter.
 * buildRenlaliaFromUserCard fills most fields from a UserCard and an optional UserHonor, and the
 * remaining fields are left for callers to set. The nested CallState class lists the int codes
 * that the chat state field holds.
 */
package renlalia.model;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;

public class Renlalia {

	private int mUserId;
	private String mUserName;
	private String mSignature;
	private int mGender;
	private String mBirthday;
	private int mAvatarState;
	private int mVoiceIntroduce;

	/**
	 * Holds a code from CallState; the factory copies it from the card's call state.
	 */
	private int mChatState;
	/**
	 * The factory does not set this, so it stays 0 until setDistance is called.
	 */
	private double mDistance;

	private  String mLocation;
	private long mInsertDate;
	private int mWealth;
	private int mCharm;
	private int mGrade;
	private  int mChatCharge;
    private int mInRoomId;
	/**
	 * Answered calls divided by calls received; for example, 3 answered of 4 received gives 0.75.
	 */
	private double mCalledAnswerPer;

	/**
	 * Stored as text exactly as given to setVariousGiftNum; nothing in this class parses it.
	 */
	private String mVariousGiftNum;
	private int mBestGiftId;
	private int mBestGiftNum;
	private int mMomentNum;

	/**
	 * Builds a Renlalia from a non-null userCard. Distance, insert date, chat charge, room id, gift
	 * fields and moment count are not set here, so they keep their defaults (0 or null).
	 */
	public static Renlalia buildRenlaliaFromUserCard(UserCard userCard,UserHonor userHonor) {
		Renlalia renlalia = new Renlalia();
		renlalia.setUserId(userCard.getUserId());
		renlalia.setUserName(userCard.getUserName());
		renlalia.setGender(userCard.getGenderType());
		// The birthday is kept as the text String.valueOf gives for the card value, not as a date
		// type.
		renlalia.setBirthday(String.valueOf(userCard.getBirthday()));
		renlalia.setAvatarState(userCard.getAvatarState());
		renlalia.setChatState(userCard.getCallState());
		renlalia.setLocation(userCard.getArea());
		renlalia.setVoiceIntroduce(userCard.getVoiceIntroState());
		// Without a UserHonor, wealth, charm and grade keep their default of 0.
		if (userHonor!=null) {
			// The cast narrows the honor's wealth value to int before it is stored.
			renlalia.setWealth((int) userHonor.getWealth());
			renlalia.setCharm(userHonor.getCharm());
			// Grade is filled with the honor's online-minutes value as it is.
			renlalia.setGrade(userHonor.getOnlineMinutes());
		}
		// This is double division, so it never throws. A zero call count gives Infinity, or NaN
		// when both counts are zero.
		renlalia.setCalledAnswerPer((double)userCard.getCalleeAnswerCount()/(double)userCard.getCalleeCount());
		renlalia.setSignature(userCard.getSignature());
		return renlalia;
	}

	public int getAvatarState() {
		return mAvatarState;
	}

	public int getBestGiftId() {
		return mBestGiftId;
	}

	public int getBestGiftNum() {
		return mBestGiftNum;
	}

	public String getBirthday() {
		return mBirthday;
	}

	public double getCalledAnswerPer() {
		return mCalledAnswerPer;
	}

	public int getCharm() {
		return mCharm;
	}

	public int getChatCharge() {
		return mChatCharge;
	}

	public int getChatState() {
		return mChatState;
	}

	public double getDistance() {
		return mDistance;
	}

	public int getGender() {
		return mGender;
	}

	public int getGrade() {
		return mGrade;
	}

	public int getInRoomId() {
		return mInRoomId;
	}

	public long getInsertDate() {
		return mInsertDate;
	}

	public String getLocation() {
		return mLocation;
	}

	public int getMomentNum() {
		return mMomentNum;
	}

	public String getSignature() {
		return mSignature;
	}

	public int getUserId() {
		return mUserId;
	}

	public String getUserName() {
		return mUserName;
	}

	public String getVariousGiftNum() {
		return mVariousGiftNum;
	}

	public int getVoiceIntroduce() {
		return mVoiceIntroduce;
	}

	public int getWealth() {
		return mWealth;
	}

	public void setAvatarState(int avatarSate) {
		mAvatarState = avatarSate;
	}

	public void setBestGiftId(int bestGiftId) {
		mBestGiftId = bestGiftId;
	}

	public void setBestGiftNum(int bestGiftNum) {
		mBestGiftNum = bestGiftNum;
	}

	public void setBirthday(String birthday) {
		mBirthday = birthday;
	}

	public void setCalledAnswerPer(double calledAnswerPer) {
		mCalledAnswerPer = calledAnswerPer;
	}

	public void setCharm(int charm) {
		mCharm = charm;
	}

	public void setChatCharge(int chatCharge) {
		mChatCharge = chatCharge;
	}

	public void setChatState(int chatState) {
		mChatState = chatState;
	}

	public void setDistance(double distance) {
		mDistance = distance;
	}

	public void setGender(int gender) {
		mGender = gender;
	}

	public void setGrade(int grade) {
		mGrade = grade;
	}

	public void setInRoomId(int inRoomId) {
		mInRoomId = inRoomId;
	}

	public void setInsertDate(long insertDate) {
		mInsertDate = insertDate;
	}

	public void setLocation(String location) {
		mLocation = location;
	}

	public void setMomentNum(int momentNum) {
		mMomentNum = momentNum;
	}

	public void setSignature(String signature) {
		mSignature = signature;
	}

	public void setUserId(int userId) {
		mUserId = userId;
	}

	public void setUserName(String userName) {
		mUserName = userName;
	}

	public void setVariousGiftNum(String variousGiftNum) {
		mVariousGiftNum = variousGiftNum;
	}

	public void setVoiceIntroduce(int voiceIntroduce) {
		mVoiceIntroduce = voiceIntroduce;
	}

	public void setWealth(int wealth) {
		mWealth = wealth;
	}



	@Override
	public String toString() {
		// Only seven fields appear here: id, name, gender, birthday, avatar state, insert date and
		// chat charge. The other fields are left out of this text.
		return "userId(" + mUserId + ") " + "userName(" + mUserName + ") " +
				"gender(" + mGender + ") birthday(" + mBirthday + ") " +"avatarState("+mAvatarState +") insertDate("
				+mInsertDate+") chatCharge("+mChatCharge+")";
	}

	/**
	 * Int codes for a user's call state, matched against the chat state field. The values run from
	 * 0 to 7 and then jump to 255, so they are not a continuous range.
	 */
	public static final class CallState {
		/** 空闲状态 */
		public static final int FREE = 0;
		/** 任意聊状态 */
		public static final int CONTINUE = 1;
		/** 通话中状态 */
		public static final int CALLING = 2;
		/** 语音聊天室状态 */
		public static final int CHATROOM = 3;
		/** 消息免打扰状态 */
		public static final int DISTURB = 4;
		/** 朋友聊 */
		public static final int FRIENDCALL = 5;

		public static final int CHATSETTINGEX= 6;
		public static final int CHATSETTINGEXANDCALLING= 7;



		/** 下线状态 */
		public static final int OFFLINE = 255;
	}
}
