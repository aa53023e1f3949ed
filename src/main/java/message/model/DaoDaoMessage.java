/*
 * Models a one-to-one chat message that adds a room ID and a special-type flag to the base
 * Message, plus reward, product and nameplate fields that are set only through setters. It is
 * Parcelable: the parent writes its fields first, this class appends room ID then special type,
 * and the protected constructor reads them back in that order. It also implements DiffItem, so
 * list diffing first matches rows by sequence ID and media type, then decides whether a row must
 * be redrawn from its state or from its attached gift-spread data.
 */
package message.model;

import android.os.Parcel;
import android.os.Parcelable;

import diff2.DiffItem;

/**
 * 单聊 消息
 */
public class DaoDaoMessage extends Message implements DiffItem {

    /**
     * Android uses this factory to rebuild instances from a Parcel; it delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<DaoDaoMessage> CREATOR = new Parcelable.Creator<DaoDaoMessage>() {
        @Override
        public DaoDaoMessage createFromParcel(Parcel in) {
            return new DaoDaoMessage(in);
        }

        @Override
        public DaoDaoMessage[] newArray(int size) {
            return new DaoDaoMessage[size];
        }
    };

    public static final int SPECIAL_TYPE_NORMAL = 0;                //普通消息
    public static final int SPECIAL_TYPE_CROSS_ROOM_MATCH = 1;      //跨房间开播消息

    private int mRoomId;                                            //房间ID
    /**
     * Holds SPECIAL_TYPE_NORMAL (the default 0) or SPECIAL_TYPE_CROSS_ROOM_MATCH;
     * isCrossRoomMatchMessage tests for the latter.
     */
    private int specialType;                                        //是否为特殊消息

    private int allRoomSubType;//互动类型

    private int limitType;
    private int rewardType;//奖励类型
    private String nameplate;
    private int productCount;
    private int productID;

    /**
     * Reads the parent's fields first, then room ID and special type, in the same order
     * writeToParcel writes them; changing one order without the other misaligns every later read.
     */
    protected DaoDaoMessage(Parcel in) {
        super(in);
        this.mRoomId = in.readInt();
        this.specialType = in.readInt();
    }

    public DaoDaoMessage(Message message, boolean fromId_is_mine) {
        super(message, fromId_is_mine);
        // Room ID and special type are copied only when the source is itself a DaoDaoMessage; any
        // other Message leaves both at 0, which is a normal message with room 0.
        if (message instanceof DaoDaoMessage) {
            DaoDaoMessage dm = (DaoDaoMessage) message;
            mRoomId = dm.getRoomId();
            specialType = dm.getSpecialType();
        }
    }

    /**
     * 创建的消息
     */
    public DaoDaoMessage() {
        super();
    }

    /**
     * 是否跨房间开播消息
     *
     * @return SPECIAL_TYPE_CROSS_ROOM_MATCH:是
     */
    public boolean isCrossRoomMatchMessage() {
        return specialType == SPECIAL_TYPE_CROSS_ROOM_MATCH;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mRoomId);
        dest.writeInt(specialType);
    }

    public int getRoomId() {
        return mRoomId;
    }

    public int getSpecialType() {
        return specialType;
    }

    @Override
    public boolean areItemTheSame(DiffItem newItem) {
        if (!(newItem instanceof DaoDaoMessage)) {
            return false;
        }

        DaoDaoMessage diff = (DaoDaoMessage) newItem;
        // Two rows are the same item only when sequence ID and media type both match; for example,
        // seq 42 as text and seq 42 as image count as different rows.
        return getSeqId() == diff.getSeqId() && getMediaType() == diff.getMediaType();
    }

    @Override
    public boolean areContentTheSame(DiffItem oldItem) {
        if (!(oldItem instanceof DaoDaoMessage)) {
            return false;
        }

        DaoDaoMessage diff = (DaoDaoMessage) oldItem;

        // An illegal old item always counts as changed, which forces a redraw.
        if (diff.isIllegal()) {
            return false;
        }

        GiftSpreadData thisData = getData(GiftSpreadData.class);
        GiftSpreadData thatData = diff.getData(GiftSpreadData.class);

        // If either side lacks gift-spread data, or the gift sessions differ, only the message
        // state decides; for example, session 7 against session 8 falls back to comparing
        // getState().
        if (thisData == null || thatData == null || thisData.getGiftSessionId() != thatData.getGiftSessionId()) {
            return this.getState() == diff.getState();
        }

        // Within one gift session, both the grab flag and the gift state type must be equal.
        if (thisData.isGrabed() != thatData.isGrabed()) {
            return false;
        }

        return thisData.getGiftStateType() == thatData.getGiftStateType();
    }

    public int getAllRoomSubType() {
        return allRoomSubType;
    }

    public void setAllRoomSubType(int allRoomSubType) {
        this.allRoomSubType = allRoomSubType;
    }

    public int getLimitType() {
        return limitType;
    }

    public int getRewardType() {
        return rewardType;
    }

    public String getNameplate() {
        return nameplate;
    }

    public int getProductCount() {
        return productCount;
    }

    public int getProductID() {
        return productID;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setNameplate(String nameplate) {
        this.nameplate = nameplate;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public void setRoomId(int roomId) {
        mRoomId = roomId;
    }


}
