/*
 * A plain data holder for one magic record: two user ids, a give name and a receive name, the
 * magic type, DT, duration, op type and coin cost. Every field has an unchecked getter and setter,
 * so the int fields stay 0 and the names stay null until they are set. toString prints all nine
 * fields.
 */
package chatroom.magic.model;

public class UserMagicEntity {

    private int mUserID;
    private int mBeMagickedID;
    private String mGiveName;
    private String mReceiveName;
    private int mMagicType;
    private int mMagicDT;
    private int mMagicDuration;
    private int mOpType;
    private int mCostCoin;

    public int getBeMagickedID() {
        return mBeMagickedID;
    }

    public int getCostCoin() {
        return mCostCoin;
    }

    public String getGiveName() {
        return mGiveName;
    }

    public int getMagicDT() {
        return mMagicDT;
    }

    public int getMagicDuration() {
        return mMagicDuration;
    }

    public int getMagicType() {
        return mMagicType;
    }

    public int getOpType() {
        return mOpType;
    }

    public String getReceiveName() {
        return mReceiveName;
    }

    public int getUserID() {
        return mUserID;
    }

    public void setBeMagickedID(int beMagickedID) {
        mBeMagickedID = beMagickedID;
    }

    public void setCostCoin(int costCoin) {
        mCostCoin = costCoin;
    }

    public void setGiveName(String giveName) {
        mGiveName = giveName;
    }

    public void setMagicDT(int magicDT) {
        mMagicDT = magicDT;
    }

    public void setMagicDuration(int magicDuration) {
        mMagicDuration = magicDuration;
    }

    public void setMagicType(int magicType) {
        mMagicType = magicType;
    }

    public void setOpType(int opType) {
        mOpType = opType;
    }

    public void setReceiveName(String receiveName) {
        mReceiveName = receiveName;
    }

    public void setUserID(int userID) {
        mUserID = userID;
    }

    /**
     * Names are wrapped in single quotes, so an unset name prints as 'null'.
     */
    @Override
    public String toString() {
        return "UserMagicEntity{" +
                "mUserID=" + mUserID +
                ", mBeMagickedID=" + mBeMagickedID +
                ", mGiveName='" + mGiveName + '\'' +
                ", mReceiveName='" + mReceiveName + '\'' +
                ", mMagicType=" + mMagicType +
                ", mMagicDT=" + mMagicDT +
                ", mMagicDuration=" + mMagicDuration +
                ", mOpType=" + mOpType +
                ", mCostCoin=" + mCostCoin +
                '}';
    }
}
