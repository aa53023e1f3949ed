/*
 * Holds beckon state for one room. It has one set of values for the user or CP pet (state, grade
 * level, type, and current and required point counts), a second matching set for the CP pet, and
 * the room, room pet and pet ids. Every field is an int that defaults to 0 and is stored and
 * returned as given. No rule links the two sets, or a current count to its required count.
 */
package pet.model;

public class PetBeckonInfo {

    /** 用户/Cp宠物状态*/
    private int mPetState;
    /** 用户/Cp 等级*/
    private int mGradeLevel;
    /** 用户/Cp 宠物种类*/
    private int mPetType;
    /** 房间当前上仙点数*/
    private int mCurrentCount;
    /** 房间需要的仙点数*/
    private int mTotalCount;

    /** cp 宠物状态*/
    private int mCpPetState;
    /** cp 等级*/
    private int mCpGradeLevel;
    /** cp 宠物种类*/
    private int mCpPetType;
    /** cp当前上仙点数*/
    private int mCpPetCurCnt;
    /** cp需要上仙点数*/
    private int mCpPetTotalCnt;

    /** 房间Id*/
    private int mRoomId;
    /** 房间宠物Id*/
    private int mRoomPetId;
    /** 宠物Id*/
    private int mPetId;
    /** cp宠物Id*/
    private int mCpPetID;

    /**
     * The Cp-prefixed getters read only the second value set. Unprefixed getters such as
     * getPetState and getCurrentCount read the first set, whose field comments say it may describe
     * either a user or a CP.
     */
    public int getCpGradeLevel() {
        return mCpGradeLevel;
    }

    public int getCpPetCurCnt() {
        return mCpPetCurCnt;
    }

    public int getCpPetID() {
        return mCpPetID;
    }

    public int getCpPetState() {
        return mCpPetState;
    }

    public int getCpPetTotalCnt() {
        return mCpPetTotalCnt;
    }

    public int getCpPetType() {
        return mCpPetType;
    }

    public int getCurrentCount() {
        return mCurrentCount;
    }

    public int getGradeLevel() {
        return mGradeLevel;
    }

    public int getPetId() {
        return mPetId;
    }

    public int getPetState() {
        return mPetState;
    }

    public int getPetType() {
        return mPetType;
    }

    public int getRoomId() {
        return mRoomId;
    }

    public int getRoomPetId() {
        return mRoomPetId;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public void setCpGradeLevel(int mCpGradeLevel) {
        this.mCpGradeLevel = mCpGradeLevel;
    }

    public void setCpPetCurCnt(int mCpPetCurCnt) {
        this.mCpPetCurCnt = mCpPetCurCnt;
    }

    public void setCpPetID(int mCpPetID) {
        this.mCpPetID = mCpPetID;
    }

    public void setCpPetState(int mCpPetState) {
        this.mCpPetState = mCpPetState;
    }

    public void setCpPetTotalCnt(int mCpPetTotalCnt) {
        this.mCpPetTotalCnt = mCpPetTotalCnt;
    }

    public void setCpPetType(int mCpPetType) {
        this.mCpPetType = mCpPetType;
    }

    /**
     * Nothing keeps mCurrentCount at or below mTotalCount, and mTotalCount stays 0 if it is never
     * set. Code that divides one by the other must therefore guard against a zero total.
     */
    public void setCurrentCount(int mCurrentCount) {
        this.mCurrentCount = mCurrentCount;
    }

    public void setGradeLevel(int mGradeLevel) {
        this.mGradeLevel = mGradeLevel;
    }

    public void setPetId(int mPetId) {
        this.mPetId = mPetId;
    }

    public void setPetState(int mPetState) {
        this.mPetState = mPetState;
    }

    public void setPetType(int mPetType) {
        this.mPetType = mPetType;
    }

    public void setRoomId(int mRoomId) {
        this.mRoomId = mRoomId;
    }

    public void setRoomPetId(int mRoomPetId) {
        this.mRoomPetId = mRoomPetId;
    }

    public void setTotalCount(int mTotalCount) {
        this.mTotalCount = mTotalCount;
    }
}
