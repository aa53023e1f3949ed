/*
 * Serializable holder for one user's relationship record, whose identity is the user id alone:
 * equals and hashCode both use mUserId, so records with the same id collide in sets and maps
 * whatever their other fields. Records are duplicated three ways with different coverage. The copy
 * constructor and copyCommonData copy the same shared fields, and both set mNewUserName from the
 * source's mUserName. deepCopy also carries mLastUpdateUserCardDT and takes mNewUserName as is,
 * but it skips the memo. None of them copy the user type, sort keys, Xing flags or last login
 * time.
 */
package cn.velmeria.common.torvedor.base.model;

import java.io.Serializable;

public class Friend implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Codes for mUserType; nothing here checks that a set value is one of them.
	 */
	public static class UserType {
		public static final int BLACKLIST = 1;
		public static final int STRANGER = 2;
		public static final int FRIEND = 3;
		public static final int XING_FRIEND = 4;
		public static final int YOUR_BLACKLIST = 5;// 你的黑名单
		public static final int MUTUAL_BLACKLIST = 6;// 互为黑名单
	}

	public static class Type {
		public static final int NORMAL = 0;
		public static final int DELETED = 1;
		public static final int BLACKLIST = 2;
	}

	/**
	 * Only the name starts non-null; every other string field starts as null, and ids and times
	 * start as 0.
	 */
	public Friend() {
		this.mUserName = "";
	}

	public Friend(int userId) {
		this();
		this.mUserId = userId;
	}

	/**
	 * A null source leaves an empty record with id 0 and name "".
	 */
	public Friend(Friend other) {
		this();
		if (other == null) {
			return;
		}
		this.mUserId = other.mUserId;
		this.mUserName = other.mUserName;
		this.mNewUserName = other.mUserName;
		this.mFriendType = other.mFriendType;
		this.mAddFriendTime = other.mAddFriendTime;
		this.mUpdateType = other.mUpdateType;
		this.mUpdateValue = other.mUpdateValue;
		this.mRelationType = other.mRelationType;
		this.mRelationRemark = other.mRelationRemark;
		this.mMemo = other.mMemo;
		this.mFriendBlock = other.mFriendBlock;
		this.mFriendMessageMute = other.mFriendMessageMute;
	}

	/**
	 * Unlike the copy constructor, this dereferences friend at once, so null throws
	 * NullPointerException. The null checks keep the constructor defaults: a source with a null
	 * user name yields a copy whose name is "" rather than null, while the other guarded strings
	 * stay null either way.
	 */
	public static Friend deepCopy(Friend friend) {
		Friend result = new Friend();
		result.setUserId(friend.getUserId());
		result.setFriendType(friend.getFriendType());
		result.setAddFriendTime(friend.getAddFriendTime());
		result.setUpdateType(friend.getUpdateType());
		result.setRelationType(friend.getRelationType());
		result.setLastUpdateUserCardDT(friend.getLastUpdateUserCardDT());
		if (friend.getUserName() != null) {
			result.setUserName(friend.getUserName());
		}
		if (friend.getNewUserName() != null) {
			result.setNewUserName(friend.getNewUserName());
		}
		if (friend.getUpdateValue() != null) {
			result.setUpdateValue(friend.getUpdateValue());
		}
		if (friend.getRelationRemark() != null) {
			result.setRelationRemark(friend.getRelationRemark());
		}
		result.setFriendBlock(friend.getFriendBlock());
		result.setFriendMessageMute(friend.getFriendMessageMute());
		return result;
	}

	/**
	 * Overwrites this record in place and ignores null; fields it does not copy, such as the sort
	 * keys and mLastUpdateUserCardDT, keep their current values.
	 */
	public void copyCommonData(Friend other) {
		if (other == null) {
			return;
		}
		this.mUserId = other.mUserId;
		this.mUserName = other.mUserName;
		this.mNewUserName = other.mUserName;
		this.mMemo = other.mMemo;
		this.mFriendType = other.mFriendType;
		this.mAddFriendTime = other.mAddFriendTime;
		this.mUpdateType = other.mUpdateType;
		this.mUpdateValue = other.mUpdateValue;
		this.mRelationType = other.mRelationType;
		this.mRelationRemark = other.mRelationRemark;
		this.mFriendBlock = other.mFriendBlock;
		this.mFriendMessageMute = other.mFriendMessageMute;
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (object instanceof Friend) {
			Friend other = (Friend) object;
			return other.getUserId() == this.mUserId;
		}
		return super.equals(object);
	}

	@Override
	public int hashCode() {
		return mUserId;
	}

	public long getAddFriendTime() {
		return mAddFriendTime;
	}

	public int getFriendBlock() {
		return mFriendBlock;
	}

	public String getFriendMemo() {
		return mMemo;
	}

	public int getFriendMessageMute() {
		return mFriendMessageMute;
	}

	public int getFriendType() {
		return mFriendType;
	}

	public int getIsXingFriend() {
		return isXingFriend;
	}

	public int getIsXingFriendNew() {
		return isXingFriendNew;
	}

	/**
	 * Stored as an int, unlike the long add-friend and card-update times.
	 */
	public int getLastLoginDT() {
		return mLastLoginDT;
	}

	public long getLastUpdateUserCardDT() {
		return mLastUpdateUserCardDT;
	}

	public String getNewUserName() {
		return mNewUserName;
	}

	public String getOriginalSortKey() {
		return mOriginalSortKey;
	}

	public String getOriginalXingSortKey() {
		return mOriginalXingSortKey;
	}

	public String getRelationRemark() {
		return mRelationRemark;
	}

	public int getRelationType() {
		return mRelationType;
	}

	public String getSortKey() {
		return mSortKey;
	}

	public int getUpdateType() {
		return mUpdateType;
	}

	public String getUpdateValue() {
		return mUpdateValue;
	}

	public int getUserId() {
		return mUserId;
	}

	public String getUserName() {
		return mUserName;
	}

	public int getUserType() {
		return mUserType;
	}

	public String getXingSortKey() {
		return mXingSortKey;
	}

	public void setAddFriendTime(long addFriendTime) {
		this.mAddFriendTime = addFriendTime;
	}

	public void setFriendBlock(int friendBlock) {
		this.mFriendBlock = friendBlock;
	}

	public void setFriendMemo(String friendMemo) {
		this.mMemo = friendMemo;
	}

	public void setFriendMessageMute(int friendMessageMute) {
		this.mFriendMessageMute = friendMessageMute;
	}

	public void setFriendType(int friendType) {
		this.mFriendType = friendType;
	}

	public void setIsXingFriend(int isXingFriend) {
		this.isXingFriend = isXingFriend;
	}

	public void setIsXingFriendNew(int isXingFriendNew) {
		this.isXingFriendNew = isXingFriendNew;
	}

	public void setLastLoginDT(int lastLoginDT) {
		this.mLastLoginDT = lastLoginDT;
	}

	public void setLastUpdateUserCardDT(long lastUpdateUserCardDT) {
		this.mLastUpdateUserCardDT = lastUpdateUserCardDT;
	}

	public void setNewUserName(String newUserName) {
		this.mNewUserName = newUserName;
	}

	public void setOriginalSortKey(String originalSortKey) {
		this.mOriginalSortKey = originalSortKey;
	}

	public void setOriginalXingSortKey(String originalXingSortKey) {
		this.mOriginalXingSortKey = originalXingSortKey;
	}

	public void setRelationRemark(String relationRemark) {
		this.mRelationRemark = relationRemark;
	}

	public void setRelationType(int relationType) {
		this.mRelationType = relationType;
	}

	/**
	 * Null is ignored, so this setter cannot clear a key back to null; setXingSortKey behaves the
	 * same way.
	 */
	public void setSortKey(String sortKey) {
		if (sortKey != null) {
			this.mSortKey = sortKey;
		}
	}

	/**
	 * Returns this so that updates can be chained, for example
	 * friend.setUpdateType(t).setUpdateValue(v).
	 */
	public Friend setUpdateType(int updateType) {
		this.mUpdateType = updateType;
		return this;
	}

	public Friend setUpdateValue(String updateValue) {
		this.mUpdateValue = updateValue;
		return this;
	}

	public void setUserId(int userId) {
		this.mUserId = userId;
	}

	public void setUserName(String userName) {
		this.mUserName = userName;
	}

	public void setUserType(int userType) {
		this.mUserType = userType;
	}

	public void setXingSortKey(String xingSortKey) {
		if (xingSortKey != null) {
			this.mXingSortKey = xingSortKey;
		}
	}

	@Override
	public String toString() {
		return "Friend{" +
				"mUserId=" + mUserId +
				", mUserName='" + mUserName + '\'' +
				", mFriendType=" + mFriendType +
				", mUserType=" + mUserType +
				", mAddFriendTime=" + mAddFriendTime +
				", mNewUserName='" + mNewUserName + '\'' +
				", mMemo='" + mMemo + '\'' +
				", mSortKey='" + mSortKey + '\'' +
				", mOriginalSortKey='" + mOriginalSortKey + '\'' +
				", isXingFriend=" + isXingFriend +
				", isXingFriendNew=" + isXingFriendNew +
				", mXingSortKey='" + mXingSortKey + '\'' +
				", mOriginalXingSortKey='" + mOriginalXingSortKey + '\'' +
				", mRelationType=" + mRelationType +
				", mRelationRemark='" + mRelationRemark + '\'' +
				", mLastUpdateUserCardDT=" + mLastUpdateUserCardDT +
				", mUpdateType=" + mUpdateType +
				", mUpdateValue='" + mUpdateValue + '\'' +
				", mLastLoginDT=" + mLastLoginDT +
				", mFriendBlock=" + mFriendBlock +
				", mFriendMessageMute=" + mFriendMessageMute +
				'}';
	}

	private int mUserId;
	private String mUserName;
	private int mFriendType;
	private int mUserType;
	private long mAddFriendTime;
	private String mNewUserName;
	private String mMemo;
	private String mSortKey;
	private String mOriginalSortKey;
	private int isXingFriend;
	private int isXingFriendNew;
	private String mXingSortKey;
	private String mOriginalXingSortKey;

	private int mRelationType;
	private String mRelationRemark;
	/**
	 * Carried over only by deepCopy, not by the copy constructor or copyCommonData.
	 */
	private long mLastUpdateUserCardDT;
	private int mUpdateType;
	private String mUpdateValue;

	private int mLastLoginDT;
	private int mFriendBlock;
	private int mFriendMessageMute;
}
