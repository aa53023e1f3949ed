/*
 * Models one gift message shown on a page, identified by its message id together with sender and
 * receiver ids. equals and hashCode use just those three, while compareTo orders by id alone, so
 * two messages that share an id but differ in sender compare as 0 yet are not equal. Builder
 * gathers eight fields and copies them in build() through public setters and three static helpers.
 * mFrom and mPetType are outside Builder and keep FROM_MUSIC_ROOM and 0 until set directly.
 */
package chatroom.core.model;

import androidx.annotation.Nullable;

import message.model.GiftNotifyData;

/**
 * 显示在页面上的 礼物消息
 */
public class GiftMessageBulletinBO implements Comparable<GiftMessageBulletinBO> {
    /** 来源：送礼  */
    public static final int FROM_SEND_GIFT = 1;
    /** 来源：音乐房  */
    public static final int FROM_MUSIC_ROOM = 2;
    /** 来源：宠物投喂  */
    public static final int FROM_PET_GIVE = 3;

    private long mID;
    private int mSendFromID;
    private int mSendToID;
    @Nullable
    private String mContent;
    private long mReceivedTime;
    private int mProductID;
    private int mProductCnt;

    @Nullable private GiftNotifyData mGiftNotifyData;
    /** 批量赠送的数量 */
    private int mCount;
    /** 这个礼物消息在内存中的来源 */
    private int mFrom = FROM_MUSIC_ROOM;

    // 宠物类型
    private int mPetType;

    /**
     * Package-level static writer for mGiftNotifyData, which has no instance setter; Builder.build
     * calls it, and it is the only code in this class that assigns that field.
     */
    static void setGiftNotifyData(GiftMessageBulletinBO bo, GiftNotifyData giftNotifyData) {
        bo.mGiftNotifyData = giftNotifyData;
    }

    /**
     * Has the same effect as setReceivedTime but in static form, taking the target object; build
     * uses it for the received time, as it uses setSendFromID2 for the sender.
     */
    static void setReceivedTime2(GiftMessageBulletinBO bo, long receivedTime) {
        bo.mReceivedTime = receivedTime;
    }

    static void setSendFromID2(GiftMessageBulletinBO bo, int sendFromID) {
        bo.mSendFromID = sendFromID;
    }

    /**
     * Two messages are equal when ID, sender and receiver all match. Content, product, counts,
     * time, source and pet type are ignored, so a copy of the same message with changed content
     * still counts as equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof GiftMessageBulletinBO)) {
            return false;
        } else {
            GiftMessageBulletinBO other = (GiftMessageBulletinBO)o;
            if (this.getID() != other.getID()) {
                return false;
            } else if (this.getSendFromID() != other.getSendFromID()) {
                return false;
            } else {
                return this.getSendToID() == other.getSendToID();
            }
        }
    }

    @Nullable
    public String getContent() {
        return this.mContent;
    }

    public int getCount() {
        return this.mCount;
    }

    public int getFrom() {
        return this.mFrom;
    }

    @Nullable
    public GiftNotifyData getGiftNotifyData() {
        return this.mGiftNotifyData;
    }

    public long getID() {
        return this.mID;
    }

    public int getPetType() {
        return this.mPetType;
    }

    public int getProductCnt() {
        return this.mProductCnt;
    }

    public int getProductID() {
        return this.mProductID;
    }

    public long getReceivedTime() {
        return this.mReceivedTime;
    }

    public int getSendFromID() {
        return this.mSendFromID;
    }

    public int getSendToID() {
        return this.mSendToID;
    }

    public int hashCode() {
        // Folds the 64-bit ID into 32 bits by XORing its high and low halves, then mixes in sender
        // and receiver with multiplier 31. It uses the same fields as equals, so equal messages
        // hash alike. Example: ID 5, sender 2, receiver 3 gives 5, then 31*5+2 = 157, then
        // 31*157+3 = 4870.
        int result = (int)(this.getID() ^ (this.getID() >>> 32));
        result = 31 * result + this.getSendFromID();
        result = 31 * result + this.getSendToID();
        return result;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    public void setFrom(int from) {
        this.mFrom = from;
    }

    public void setID(long messageID) {
        this.mID = messageID;
    }

    public void setPetType(int petType) {
        this.mPetType = petType;
    }

    public void setProductCnt(int productCnt) {
        this.mProductCnt = productCnt;
    }

    public void setProductID(int productID) {
        this.mProductID = productID;
    }

    public void setReceivedTime(long receivedTime) {
        this.mReceivedTime = receivedTime;
    }

    public void setSendFromID(int sendFromID) {
        this.mSendFromID = sendFromID;
    }

    public void setSendToID(int sendToId) {
        this.mSendToID = sendToId;
    }

    public String toString() {
        // mFrom, mPetType and mGiftNotifyData are not printed.
        return "GiftMessageBulletinBO{mID=" + this.mID + ", mSendFromID=" + this.mSendFromID + ", mSendToID=" + this.mSendToID + ", mContent=\'" + this.mContent + '\'' + ", mReceivedTime=" + this.mReceivedTime + ", mProductID=" + this.mProductID + ", mProductCnt=" + this.mProductCnt + ", mCount=" + this.mCount + '}';
    }

    /**
     * Long.compare gives ascending ID order without the overflow that subtracting two longs and
     * narrowing the result to int could cause; IDs 7 and 9 give a negative result.
     */
    public int compareTo(GiftMessageBulletinBO o) {
        return Long.compare(this.mID, o.mID);
    }

    /**
     * Collects values before a message is created; the ID is fixed by the constructor and content
     * starts as an empty string, while the other fields default to 0 or null.
     */
    public static final class Builder {
        private long mID;
        private int mSendFromID;
        private int mSendToID;
        @Nullable
        private String mContent;
        private long mReceivedTime;
        private int mProductID;
        private int mProductCnt;
        private int mCount;
        @Nullable
        private GiftNotifyData mGiftNotifyData;

        public Builder(long id) {
            this.mID = id;
            this.mContent = "";
        }

        /**
         * Each call creates a new message from the builder's current values, so the builder can be
         * reused and later changes do not touch messages already built; the GiftNotifyData
         * reference is shared, not copied.
         */
        public GiftMessageBulletinBO build() {
            GiftMessageBulletinBO giftMessageBulletinBO = new GiftMessageBulletinBO();
            giftMessageBulletinBO.setID(this.mID);
            giftMessageBulletinBO.setSendToID(this.mSendToID);
            giftMessageBulletinBO.setContent(this.mContent);
            giftMessageBulletinBO.setProductID(this.mProductID);
            giftMessageBulletinBO.setProductCnt(this.mProductCnt);
            giftMessageBulletinBO.setCount(this.mCount);
            GiftMessageBulletinBO.setSendFromID2(giftMessageBulletinBO, this.mSendFromID);
            GiftMessageBulletinBO.setReceivedTime2(giftMessageBulletinBO, this.mReceivedTime);
            GiftMessageBulletinBO.setGiftNotifyData(giftMessageBulletinBO, this.mGiftNotifyData);
            return giftMessageBulletinBO;
        }

        /**
         * Accepts null, which replaces the empty-string default.
         */
        public Builder content(String content) {
            this.mContent = content;
            return this;
        }

        public Builder count(int count) {
            this.mCount = count;
            return this;
        }

        public Builder giftNotifyData(GiftNotifyData giftNotifyData) {
            this.mGiftNotifyData = giftNotifyData;
            return this;
        }

        public Builder productCnt(int productCnt) {
            this.mProductCnt = productCnt;
            return this;
        }

        public Builder productID(int productID) {
            this.mProductID = productID;
            return this;
        }

        public Builder receivedTime(long receivedTime) {
            this.mReceivedTime = receivedTime;
            return this;
        }

        public Builder sendFromID(int sendFromID) {
            this.mSendFromID = sendFromID;
            return this;
        }

        public Builder sendToID(int sendToID) {
            this.mSendToID = sendToID;
            return this;
        }
    }
}
