/*
 * Holds one user's state in a match session: user ID, lit seat number, gender, like mark,
 * selectability, calling state, avatar order and the seats that like this user. Every constructor
 * chains into the three-argument one, which fills ID, seat and calling state, and the other fields
 * start at their defaults. The like list belongs to the object and changes only through the add,
 * remove and bulk-replace methods or through the list the getter returns.
 */
package call.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * 在线用户数据模型类，播音员和普通用户都用此类
 * mUserId 播音员和普通用户通用，对应用户ID字段
 * mSeatNum使用此字段时，只有在普通用户类中使用，对应普通用户当前点亮的麦位坐标
 */
public class RandomMatchUser implements Serializable{
	/**
	 * Fixed serial version, so instances serialized under this value still deserialize while the
	 * class keeps it.
	 */
	private static final long serialVersionUID = -4094426322352836945L;
	
	/** 麦位是否标记为喜欢 **/
	private boolean mIsMarkLike = true;
	/** 用户ID **/
	private int mUserId;
	/** 坐标 界面上点亮的坐标 */
	private int mSeatNum;
	
	/** 性别 */
	private int mGenderType;
	
	/** 麦位是否可以被选中，仅限 主驾模式下麦位是否可以被邀请*/
	private boolean mIsCanSelect = true;
	
	
	/** 该麦位被 那些麦位喜欢，条件是该麦位为标记为喜欢 ，座驾模式专用 */
	private List<Integer> mLikeOwnList = new ArrayList<Integer>();
	
	/** 记录播音员选中的是哪个用户，用于计算那些被标记为喜欢 */
	private int mLikeUser;
	
	/** 是否在 通话中 */
	private int mIsCalling;
	
	
	/**
	 * Sentinel for "no avatar order assigned"; mAvatarOrder starts at it, and isAvatarAvailable
	 * compares against it.
	 */
	private final int AVATAR_IMPERFECT = -1;
	/** 头像次序 */
	private int mAvatarOrder = AVATAR_IMPERFECT;
	
	/** 
	 * 通话记录 
	 */
	public static class CallingType{
		public static int CALLED = 0;
		public static int DIALING = 1;
	}
	
	private RandomMatchUser(){}
	
	public RandomMatchUser(int userId) {
		// CallingType.CALLED is an int, so this call resolves to the (userId, seatNum)
		// constructor: new RandomMatchUser(7) ends with seat 0 and calling state 0.
		this(userId, CallingType.CALLED);
	}
	
	public RandomMatchUser(int userId,int seatNum) {
		this(userId, seatNum, CallingType.CALLED);
	}
	
	public RandomMatchUser(int userId, int seatNum, int callingType) {
		mUserId = userId;
		mSeatNum = seatNum;
		mIsCalling = callingType;
	}
	
	/**
	 * 添加标记为喜欢的用户
	 */
	public void addAllLikeOwnUser(List<Integer> likeOwnList) {
		// Replaces the whole list, and duplicates in the argument are kept, unlike addLikeOwnUser.
		mLikeOwnList.clear();
		mLikeOwnList.addAll(likeOwnList);
	}
	
	/**
	 *添加标记为喜欢的用户
	 */
	public void addLikeOwnUser(int seat){
		// The contains check keeps seat numbers unique, so adding seat 3 twice stores it once.
		if(!mLikeOwnList.contains(seat)){
			mLikeOwnList.add(seat);
		}
	}
	
	/**
	 * get 所有标记为喜欢的用户
	 */
	public String getAllLikeOwnUser(){
		StringBuilder builder =  new StringBuilder();
		for(Integer seat : mLikeOwnList){
			// Each seat is followed by three spaces, so seats [3, 5] give "3   5   " with trailing
			// spaces.
			builder.append(seat + "   ");
		}
		return builder.toString();
	}
	
	public int getAvatarOrder() {
		return mAvatarOrder;
	}
	
	public int getGenderType() {
		return mGenderType;
	}
	
	public List<Integer> getLikeOwnList() {
		// Returns the live list, so changes made by the caller change this user's state.
		return mLikeOwnList;
	}
	
	public int getLikeUser() {
		return mLikeUser;
	}
	
	public int getSeatNum() {
		return mSeatNum;
	}
	
	public int getUserId() {
		return mUserId;
	}
	
	public boolean isAvatarAvailable() {
		return mAvatarOrder != AVATAR_IMPERFECT;
	}
	
	public int isCalling() {
		return mIsCalling;
	}
	
	public boolean isCanSelect() {
		return mIsCanSelect;
	}
	
	public boolean isMarkLike() {
		return mIsMarkLike;
	}
	
	public void removeLikeOwnUser(int userId) {
		// The Integer cast picks remove(Object), which removes the value rather than the element
		// at that index; only the first match goes, and an absent value leaves the list unchanged.
		mLikeOwnList.remove((Integer)userId);
	}
	
	public void setAvatarOrder(int avatarOrder) {
		mAvatarOrder = avatarOrder;
	}
	
	public void setCalling(int isCalling) {
		mIsCalling = isCalling;
	}
	
	public void setCanSelect(boolean isCanSelect) {
		mIsCanSelect = isCanSelect;
	}

	public void setGenderType(int genderType) {
		mGenderType = genderType;
	}
	
	public void setLikeUser(int likeUser) {
		mLikeUser = likeUser;
	}
	
	public void setMarkLike(boolean isMarkLike) {
		mIsMarkLike = isMarkLike;
	}
	
	public void setSeatNum(int seatNum) {
		mSeatNum = seatNum;
	}
	
	public void setUserId(int userId) {
		mUserId = userId;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserId : " + mUserId + "   SeatNum : " + mSeatNum);
		// The like list is appended only when it is non-empty.
		if(mLikeOwnList.size() > 0){
			builder.append("   likeOwnList : " + getAllLikeOwnUser());
		}
		return builder.toString();
	}
}
