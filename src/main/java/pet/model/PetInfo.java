/*
 * Mutable description of one pet: identity, owner fields, grade range and name, vitality and
 * feeding costs, gift, like and hit counters, reply text lists and flags. Three members derive a
 * result: isHungry, isOwner and isSuperPetShowId. Every other member is a bare getter or setter
 * with no validation.
 */
package pet.model;

import java.util.List;

public class PetInfo {

    /**
     * Zero by default, and isOwner treats 0 as true, so a new PetInfo reports itself as owned
     * until this is set.
     */
    private int mOwnerType;
    private int mOwnerID2;
    private int mType;
    private int mPetId;       //宠物 uid
    /**
     * Starts as an empty string rather than null, though setPetName can still store null.
     */
    private String mPetName = ""; //名字
    private long mCpID;
    private int mGrade;
    private int mVitality;
    private int mMaxVitality;
    private int mFeedVitality;
    private int mFeedGold;

    private int mReceiveGiftCount;//领取新礼物
    private long mReceiveDateTime;
    /**
     * Same empty-string default as the name.
     */
    private String mSignature = ""; //签名
    private int mGiveLikeCount;//点赞次数
    private int mHitGold;
    private int mBeHitCount;
    private int mShowId;

    /**
     * Threshold that isHungry compares mVitality against.
     */
    private int mTripMinVitality;
    private int mOwnerId;
    private int mGradeLevelMin;
    private int mGradeLevel;
    private int mGradeLevelMax;
    private String mGradeName;
    private int mPetGender;

    /**
     * Both reply lists are null until set, and they are kept by reference rather than copied.
     */
    private List<String> mHitReply;
    private List<String> mGiftReply;
    private int flirtCnt; //情话数量

    /**
     * Only the value 1 counts as special in isSuperPetShowId.
     */
    private int isSpecial;      //是否是靓号

    private int groupType;

    /**
     * Leaves the numbers at 0, name and signature empty, and the grade name and both lists null.
     */
    public PetInfo() {
    }

    /**
     * Sets only the pet id, type and grade level. The level goes to mGradeLevel, not mGrade, and
     * every other field keeps the no-argument defaults.
     */
    public PetInfo(int petId, int mType, int level) {
        this.mPetId = petId;
        this.mType = mType;
        this.mGradeLevel = level;
    }

    public int getBeHitCount() {
        return mBeHitCount;
    }

    public long getCpID() {
        return mCpID;
    }

    public int getFeedGold() {
        return mFeedGold;
    }

    public int getFeedVitality() {
        return mFeedVitality;
    }

    public int getFlirtCnt() {
        return flirtCnt;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up here. Returns null if
     * the list was never set.
     */
    public List<String> getGiftReply() {
        return mGiftReply;
    }

    public int getGiveLikeCount() {
        return mGiveLikeCount;
    }

    public int getGrade() {
        return mGrade;
    }

    public int getGradeLevel() {
        return mGradeLevel;
    }

    public int getGradeLevelMax() {
        return mGradeLevelMax;
    }

    public int getGradeLevelMin() {
        return mGradeLevelMin;
    }

    public String getGradeName() {
        return mGradeName;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getHitGold() {
        return mHitGold;
    }

    public List<String> getHitReply() {
        return mHitReply;
    }

    public int getIsSpecial() {
        return isSpecial;
    }

    public int getMaxVitality() {
        return mMaxVitality;
    }

    public int getOwnerID2() {
        return mOwnerID2;
    }

    public int getOwnerId() {
        return mOwnerId;
    }

    public int getOwnerType() {
        return mOwnerType;
    }

    public int getPetGender() {
        return mPetGender;
    }

    public int getPetId() {
        return mPetId;
    }

    public String getPetName() {
        return mPetName;
    }

    public long getReceiveDateTime() {
        return mReceiveDateTime;
    }

    public int getReceiveGiftCount() {
        return mReceiveGiftCount;
    }

    public int getShowId() {
        return mShowId;
    }

    public String getSignature() {
        return mSignature;
    }

    public int getTripMinVitality() {
        return mTripMinVitality;
    }

    public int getType() {
        return mType;
    }

    public int getVitality() {
        return mVitality;
    }

    /**
     * Strictly less than: vitality 5 with a minimum of 5 is not hungry, but 4 is. With both unset
     * at 0 the result is false.
     */
    public boolean isHungry() {
        return mVitality < mTripMinVitality;
    }

    /**
     * Compares against 0 only; any other owner type, such as 1 or 2, gives false.
     */
    public boolean isOwner() {
        return mOwnerType == 0;
    }

    /**
     * For example, 1 gives true, while 0 or 2 give false.
     */
    public boolean isSuperPetShowId() {
        return isSpecial == 1;
    }

    public void setBeHitCount(int beHitCount) {
        mBeHitCount = beHitCount;
    }

    public void setCpID(long cpID) {
        mCpID = cpID;
    }

    public void setFeedGold(int feedGold) {
        mFeedGold = feedGold;
    }

    public void setFeedVitality(int feedVitality) {
        mFeedVitality = feedVitality;
    }

    public void setFlirtCnt(int flirtCnt) {
        this.flirtCnt = flirtCnt;
    }

    /**
     * Stores the caller's list itself, so later edits to that list change this pet's replies.
     */
    public void setGiftReply(List<String> giftReply) {
        mGiftReply = giftReply;
    }

    public void setGiveLikeCount(int giveLikeCount) {
        mGiveLikeCount = giveLikeCount;
    }

    public void setGrade(int grade) {
        mGrade = grade;
    }

    /**
     * Writes mGradeLevel, the field the three-argument constructor sets. It is separate from
     * mGrade, which setGrade writes.
     */
    public void setGradeLevel(int level) {
        mGradeLevel = level;
    }

    public void setGradeLevelMax(int gradeLevelMax) {
        mGradeLevelMax = gradeLevelMax;
    }

    public void setGradeLevelMin(int gradeLevelMin) {
        mGradeLevelMin = gradeLevelMin;
    }

    public void setGradeName(String gradeName) {
        mGradeName = gradeName;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setHitGold(int hitGold) {
        mHitGold = hitGold;
    }

    public void setHitReply(List<String> hitReply) {
        mHitReply = hitReply;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public void setMaxVitality(int maxVitality) {
        mMaxVitality = maxVitality;
    }

    public void setOwnerID2(int ownerID2) {
        mOwnerID2 = ownerID2;
    }

    public void setOwnerId(int ownerId) {
        mOwnerId = ownerId;
    }

    public void setOwnerType(int ownerType) {
        mOwnerType = ownerType;
    }

    public void setPetGender(int petGender) {
        mPetGender = petGender;
    }

    public void setPetId(int petId) {
        mPetId = petId;
    }

    public void setPetName(String petName) {
        mPetName = petName;
    }

    public void setReceiveDateTime(long receiveDateTime) {
        mReceiveDateTime = receiveDateTime;
    }

    public void setReceiveGiftCount(int receiveGiftCount) {
        mReceiveGiftCount = receiveGiftCount;
    }

    public void setShowId(int showId) {
        mShowId = showId;
    }

    public void setSignature(String signature) {
        mSignature = signature;
    }

    public void setTripMinVitality(int tripMinVitality) {
        mTripMinVitality = tripMinVitality;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * No clamping against mMaxVitality; any int is stored and later read by isHungry.
     */
    public void setVitality(int vitality) {
        mVitality = vitality;
    }
}
