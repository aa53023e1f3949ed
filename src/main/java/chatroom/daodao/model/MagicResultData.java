/*
 * Result payload for a magic effect: who cast it, who received it, both nicknames and the magic
 * type, filled through the five-argument constructor or one field at a time through setters. Every
 * constructor first hands MessageData a fixed code that differs from the codes used by the other
 * payloads in this package.
 */
package chatroom.daodao.model;

import message.model.MessageData;

//魔法数据结果
public class MagicResultData extends MessageData {
    private int mUserID;         //触发魔法方ID
    private int mBeMagickedID;   //被设置魔法方ID
    private String mGiveName;    //赠送魔法方昵称
    private String mReceiveName; //接受魔法方昵称
    private int mMagicType;         //触发魔法类型

    public MagicResultData() {
        super(20);
    }

    public int getBeMagickedID() {
        return mBeMagickedID;
    }

    public String getGiveName() {
        return mGiveName;
    }

    public int getMagicType() {
        return mMagicType;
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

    public void setGiveName(String giveName) {
        mGiveName = giveName;
    }

    /**
     * Stored without any range check, so any int is accepted as the type.
     */
    public void setMagicType(int magicType) {
        mMagicType = magicType;
    }

    public void setReceiveName(String receiveName) {
        mReceiveName = receiveName;
    }

    public void setUserID(int userID) {
        mUserID = userID;
    }

    /**
     * Argument order is caster id, target id, giver name, receiver name, type; swapping the two
     * ids or the two names still compiles because their types match.
     */
    public MagicResultData(int userID,
                           int beMagickedID,
                           String giveName,
                           String receiveName,
                           int magicType) {
        this();
        mUserID = userID;
        mBeMagickedID = beMagickedID;
        mGiveName = giveName;
        mReceiveName = receiveName;
        mMagicType = magicType;
    }

    @Override
    public void parseData(String s) {

    }

    @Override
    public String buildData() {
        return "";
    }
}
