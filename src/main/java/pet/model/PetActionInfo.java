/*
 * Carries one pet action message: the pet's identity and grade, a product and item reference, who
 * gave it, the action type, a duration and a reason, plus owner, couple and remaining-time fields.
 * Two static copy helpers move state between instances. One builds a new object and the other
 * overwrites an existing one, and the two cover different sets of fields. toString renders most
 * fields for logging. Nothing here checks values against the PetDef constant sets.
 */
package pet.model;

import androidx.annotation.NonNull;

/**
 * 动作消息信息
 */
public class PetActionInfo {

    /**
     * These four fields are set only through their own setters. copy(PetActionInfo) leaves all
     * four at their defaults in the new object, and toString does not print them.
     */
    private int ownerType;
    private int ownerID2;
    private long coupleID;
    private long petHotLeftDuration;
    private int mPetId;
    private int mType;
    /**
     * The three string fields start as empty strings. Their setters store null as given, so
     * getPetName, getGradeName and getGiverName can return null after a set.
     */
    private String mPetName = "";
    private int mOwnerId;
    private int mGrade;
    private int mGradeLevel;
    private String mGradeName = "";

    private int mProductId;
    private int mProductType;
    private int mItemId;
    private int mItemSubId;

    private int mGiverId;
    private String mGiverName = "";
    /**
     * mActionType is a plain int without the PetDef.ActionTypeDef annotation, so lint does not
     * restrict what is stored here.
     */
    private int mActionType;
    /**
     * mDuration is an int while petHotLeftDuration is a long. They are stored separately, and
     * neither setter converts between them.
     */
    private int mDuration;
    private int mReason;

    /**
     * Builds a new instance and copies sixteen fields through matching getter and setter pairs.
     * Strings are shared by reference, which has no side effects because String is immutable. The
     * argument must not be null, since its getters are called without a check.
     */
    public static PetActionInfo copy(@NonNull PetActionInfo petActionInfo) {
        PetActionInfo info = new PetActionInfo();

        info.setPetId(petActionInfo.getPetId());
        info.setPetName(petActionInfo.getPetName());
        info.setType(petActionInfo.getType());
        info.setOwnerId(petActionInfo.getOwnerId());
        info.setGrade(petActionInfo.getGrade());
        info.setGradeLevel(petActionInfo.getGradeLevel());
        info.setGradeName(petActionInfo.getGradeName());
        info.setProductId(petActionInfo.getProductId());
        info.setProductType(petActionInfo.getProductType());
        info.setItemId(petActionInfo.getItemId());
        info.setItemSubId(petActionInfo.getItemSubId());
        info.setGiverId(petActionInfo.getGiverId());
        info.setGiverName(petActionInfo.getGiverName());
        info.setActionType(petActionInfo.getActionType());
        info.setDuration(petActionInfo.getDuration());
        info.setReason(petActionInfo.getReason());

        return info;
    }

    public int getActionType() {
        return mActionType;
    }

    public long getCoupleID() {
        return coupleID;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getGiverId() {
        return mGiverId;
    }

    public String getGiverName() {
        return mGiverName;
    }

    public int getGrade() {
        return mGrade;
    }

    public int getGradeLevel() {
        return mGradeLevel;
    }

    public String getGradeName() {
        return mGradeName;
    }

    public int getItemId() {
        return mItemId;
    }

    public int getItemSubId() {
        return mItemSubId;
    }

    public int getOwnerID2() {
        return ownerID2;
    }

    public int getOwnerId() {
        return mOwnerId;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public long getPetHotLeftDuration() {
        return petHotLeftDuration;
    }

    public int getPetId() {
        return mPetId;
    }

    public String getPetName() {
        return mPetName;
    }

    public int getProductId() {
        return mProductId;
    }

    public int getProductType() {
        return mProductType;
    }

    public int getReason() {
        return mReason;
    }

    public int getType() {
        return mType;
    }

    public void setActionType(int mActionType) {
        this.mActionType = mActionType;
    }

    public void setCoupleID(long coupleID) {
        this.coupleID = coupleID;
    }

    public void setDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public void setGiverId(int mGiverId) {
        this.mGiverId = mGiverId;
    }

    public void setGiverName(String mGiverName) {
        this.mGiverName = mGiverName;
    }

    public void setGrade(int mGrade) {
        this.mGrade = mGrade;
    }

    public void setGradeLevel(int mGradeLevel) {
        this.mGradeLevel = mGradeLevel;
    }

    public void setGradeName(String mGradeName) {
        this.mGradeName = mGradeName;
    }

    public void setItemId(int mItemId) {
        this.mItemId = mItemId;
    }

    public void setItemSubId(int mItemSubId) {
        this.mItemSubId = mItemSubId;
    }

    public void setOwnerID2(int ownerID2) {
        this.ownerID2 = ownerID2;
    }

    public void setOwnerId(int mOwnerId) {
        this.mOwnerId = mOwnerId;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public void setPetHotLeftDuration(long petHotLeftDuration) {
        this.petHotLeftDuration = petHotLeftDuration;
    }

    public void setPetId(int mPetId) {
        this.mPetId = mPetId;
    }

    public void setPetName(String mPetName) {
        this.mPetName = mPetName;
    }

    public void setProductId(int mProductId) {
        this.mProductId = mProductId;
    }

    public void setProductType(int mProductType) {
        this.mProductType = mProductType;
    }

    public void setReason(int mReason) {
        this.mReason = mReason;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    @Override
    public String toString() {
        // Concatenates field labels and values for debugging. A null string field appears as the
        // text null, because Java string concatenation converts null that way.
        return "PetActionInfo {" +
                "mPetId: " + mPetId +
                "mType: " + mType +
                ",mPetName: " + mPetName +
                ",mOwnerId: " + mOwnerId +
                ",mGrade: " + mGrade +
                ",mGradeLevel: " + mGradeLevel +
                ",mGradeName: " + mGradeName +
                ",mProductId: " + mProductId +
                ",mProductType: " + mProductType +
                ",mItemId: " + mItemId +
                ",mItemSubId: " + mItemSubId +
                ",mGiverId: " + mGiverId +
                ",mGiverName: " + mGiverName +
                ",mActionType: " + mActionType +
                ",duration: " + mDuration +
                ",reason: " + mReason +
                "}";
    }

    /**
     * Overwrites destInfo in place, and returns without doing anything if either argument is null,
     * so destInfo is left untouched in that case. It copies nineteen fields, including ownerID2,
     * ownerType and coupleID. petHotLeftDuration is the one field it does not copy; destInfo keeps
     * its own value.
     */
    public static void copy(PetActionInfo srcInfo, PetActionInfo destInfo) {
        if (null == srcInfo || null == destInfo) {
            return;
        }

        destInfo.setPetId(srcInfo.getPetId());
        destInfo.setPetName(srcInfo.getPetName());
        destInfo.setType(srcInfo.getType());
        destInfo.setOwnerId(srcInfo.getOwnerId());
        destInfo.setGrade(srcInfo.getGrade());
        destInfo.setGradeLevel(srcInfo.getGradeLevel());
        destInfo.setGradeName(srcInfo.getGradeName());
        destInfo.setProductId(srcInfo.getProductId());
        destInfo.setProductType(srcInfo.getProductType());
        destInfo.setItemId(srcInfo.getItemId());
        destInfo.setItemSubId(srcInfo.getItemSubId());
        destInfo.setGiverId(srcInfo.getGiverId());
        destInfo.setGiverName(srcInfo.getGiverName());
        destInfo.setActionType(srcInfo.getActionType());
        destInfo.setDuration(srcInfo.getDuration());
        destInfo.setReason(srcInfo.getReason());
        // These three lines are what set this overload apart from copy(PetActionInfo), which does
        // not carry these fields over.
        destInfo.setOwnerID2(srcInfo.getOwnerID2());
        destInfo.setOwnerType(srcInfo.getOwnerType());
        destInfo.setCoupleID(srcInfo.getCoupleID());
    }
}
