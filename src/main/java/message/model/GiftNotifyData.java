/*
 * Describes one gift notification: who gave what to whom, with product, item, value and room
 * details. It also holds in-memory extras such as sender and receiver flags, pet data, combo
 * count, and attached monster, gift-user and answer-book results. parseData and buildData cover
 * only the wire keys from "gid" to "gt"; the extras are set and read only through setters and
 * getters. deepCopy builds a new instance from the wire values plus the module. GiftType holds the
 * integer codes used for the gift type field.
 */
package message.model;

import chatroom.core.model.AnswerBookResult;
import chatroom.monster.model.FightMonsterData;

import gift.model.GiftConstants;
import gift.model.GiftUser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

/**
 * 礼物通知
 */
public class GiftNotifyData extends MessageData {
    private static final String FIELD_COMBO_NUMBER = "comboNumber";
    /****************字段key*****************/
    //礼物赠送者userid
    private static final String FIELD_GIVER_ID = "gid";
    //礼物赠送者成员名
    private static final String FIELD_GIVER_NAME = "gn";
    //礼物接收者userid
    private static final String FIELD_RECEIVER_ID = "rid";
    //礼物接收者成员名
    private static final String FIELD_RECEIVER_NAME = "rn";
    //赠送消息的时间
    private static final String FIELD_RECEIVE_DT = "rt";
    //礼物赠送方式
    private static final String FIELD_MAGIC_TYPE = "mt";
    //礼物通知方式
    private static final String FIELD_NOTIFY_FLAG = "nf";
    //礼物产品id
    private static final String FIELD_PRODUCT_ID = "pid";
    //礼物产品数量
    private static final String FIELD_PRODUCT_CNT = "pcnt";
    //礼物产品类型
    private static final String FIELD_PRODUCT_TYPE = "pdt";
    /**
     * Item id and sub id are required keys here, whereas GiftChatData reads them as optional.
     */
    private static final String FIELD_ITEM_ID = "iid";
    private static final String FIELD_ITEM_SUB_ID = "isid";
    //赠送礼物的coin
    private static final String FIELD_PRODUCT_COIN = "pcoin";
    //赠送礼物的point
    private static final String FIELD_PRODUCT_POINT = "ppoint";
    private static final String FIELD_PRODUCT_CHARM = "pcharm";
    //赠送者性别
    private static final String FIELD_GENDER = "gender";
    /**
     * Room id, gender and gift type are the only optional keys; when room id or gender is absent,
     * parseData sets it to 0, and a missing gift type becomes NORMAL_GIFT.
     */
    private static final String FIELD_ROOM = "roomid";
    //礼物类型
    private static final String FIELD_GIFT_TYPE = "gt";
    /********其他******/
    //礼物赠送者userid
    private int mGiverId;
    //礼物赠送者姓名
    private String mGiverName;
    //礼物接收者userid
    private int mReceiverId;
    //礼物接收者姓名
    private String mReceiveName;
    //赠送消息的时间
    private int mReceiveDT;
    //礼物赠送方式
    private int mMagicType;
    //礼物通知方式
    private int mNotifyFlag;
    //礼物产品id
    private int mProductId;
    //礼物产品数量
    private int mProductCnt;
    //礼物产品类型
    private int mProductType;
    private int mItemId;
    private int mItemSubId;
    //赠送礼物的coin
    private int mProductCoin;
    //赠送礼物的point
    private int mProductPoint;
    private int mProductCharm;
    /**
     * 礼物赠送人
     */
    private boolean mGiverIsBoy;
    /**
     * 礼物赠送者 Vip 信息，不能识别是否开通vip
     */
    private boolean mGiverNotOpen;
    /**
     * 礼物接收人
     */
    private boolean mReceiveIsBoy;
    /**
     * 礼物接收者 Vip 信息，不能识别是否开通vip
     */
    private boolean mReceiveNotOpen;

    /**
     * Starts as NORMAL_GIFT, and parseData sets it to NORMAL_GIFT when "gt" is missing. If an
     * earlier required key fails, parsing stops before this
     * field and the default stays.
     */
    private int mGiftType = GiftType.NORMAL_GIFT;
    /**
     * 赠送者性别
     */
    private int mGender;
    //赠送模块
    int mModule;
    /**
     * Pet type, level, the single-room flag, pet id, combo number and the attached objects below
     * exist only in memory; no JSON key reads or writes them.
     */
    private int mPetType;

    //  玩宠物的等级
    private int mLevel;

    private int mRoomId;
    //大烟花是否从单人房来
    private boolean mIsFromSingle;

    private int mPetId;

    private int mComboNumber;

    /**
     * Set and get the same object reference, so changes made through one holder are seen through
     * the other.
     */
    private FightMonsterData mFightMonsterData;

    private List<GiftUser> mExtraGiftUsers;

    private AnswerBookResult mAnswerBookResult;

    /**
     * Both flags start false and change only through their setters; buildData does not write them.
     */
    private boolean isInteractSelectRightGift;

    private boolean isFake;

    public GiftNotifyData() {
        // Passes 16 to the MessageData constructor. mGiftType already holds NORMAL_GIFT from its
        // initializer at this point.
        super(16);
    }

    /**
     * Copies the ids, names, time, product and item values, coin, point, charm, notify flag,
     * gender, module, magic type, room id and gift type. Pet, level, combo, the boolean flags and the
     * attached objects also stay at their defaults. Every copied value is an int or a String, so
     * the copy shares no mutable state with the source.
     */
    public GiftNotifyData deepCopy() {
        GiftNotifyData notifyData = new GiftNotifyData();
        notifyData.setGiverId(this.mGiverId);
        notifyData.setGiverName(this.mGiverName);
        notifyData.setReceiverId(this.mReceiverId);
        notifyData.setReceiveName(this.mReceiveName);
        notifyData.setReceiveDT(this.mReceiveDT);
        notifyData.setProductId(this.mProductId);
        notifyData.setProductCnt(this.mProductCnt);
        notifyData.setProductType(this.mProductType);
        notifyData.setItemId(this.mItemId);
        notifyData.setItemSubId(this.mItemSubId);
        notifyData.setProductCoin(this.mProductCoin);
        notifyData.setProductPoint(this.mProductPoint);
        notifyData.setProductCharm(this.mProductCharm);
        notifyData.setNotifyFlag(this.mNotifyFlag);
        notifyData.setGender(this.mGender);
        // The module is copied even though buildData never writes it, so isFromMaksedBall gives
        // the same answer on the copy as on the source.
        notifyData.setModule(this.mModule);
        notifyData.setMagicType(this.mMagicType);
        notifyData.setRoomId(this.mRoomId);
        // Overwrites the NORMAL_GIFT that the new instance starts with, so the source's gift type
        // wins.
        notifyData.setGiftType(this.mGiftType);
        return notifyData;
    }

    @Override
    public void parseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);

            // Keys from "gid" to "pcharm" use getInt or getString and are required. The first one
            // that is missing or unreadable throws and skips every later assignment. For example,
            // without "pcoin" the ids, names, time, types, product and item values are set. Coin,
            // point, charm, gender, room id and gift type keep their prior values.
            mGiverId = jsonObject.getInt(FIELD_GIVER_ID);
            mGiverName = jsonObject.getString(FIELD_GIVER_NAME);
            mReceiverId = jsonObject.getInt(FIELD_RECEIVER_ID);
            mReceiveName = jsonObject.getString(FIELD_RECEIVER_NAME);
            mReceiveDT = jsonObject.getInt(FIELD_RECEIVE_DT);
            mMagicType = jsonObject.getInt(FIELD_MAGIC_TYPE);
            mNotifyFlag = jsonObject.getInt(FIELD_NOTIFY_FLAG);
            mProductId = jsonObject.getInt(FIELD_PRODUCT_ID);
            mProductCnt = jsonObject.getInt(FIELD_PRODUCT_CNT);
            mProductType = jsonObject.getInt(FIELD_PRODUCT_TYPE);
            mItemId = jsonObject.getInt(FIELD_ITEM_ID);
            mItemSubId = jsonObject.getInt(FIELD_ITEM_SUB_ID);
            mProductCoin = jsonObject.getInt(FIELD_PRODUCT_COIN);
            mProductPoint = jsonObject.getInt(FIELD_PRODUCT_POINT);
            mProductCharm = jsonObject.getInt(FIELD_PRODUCT_CHARM);
            mGender = jsonObject.optInt(FIELD_GENDER);
            mRoomId = jsonObject.optInt(FIELD_ROOM);
            // A "gt" of 1 and a missing "gt" both give NORMAL_GIFT, so the two cannot be told
            // apart after parsing.
            mGiftType = jsonObject.optInt(FIELD_GIFT_TYPE, GiftType.NORMAL_GIFT);
        } catch (JSONException e) {
            // Only JSONException is caught here, while GiftChatData and GiftGrabData catch any
            // Exception.
            e.printStackTrace();
            Logger2.error("Message.Data: parse GiftNotifyData Error", false);
        }
    }

    /**
     * Writes every wire field. Returns "" on failure. A null name
     * is omitted here, and then getString fails on it in parseData.
     */
    @Override
    public String buildData() {
        String content = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // Writes the same key set that parseData reads. A string built from an object with
            // non-null names therefore parses back to the same wire values.
            jsonObject.put(FIELD_GIVER_ID, mGiverId);
            jsonObject.put(FIELD_GIVER_NAME, mGiverName);
            jsonObject.put(FIELD_RECEIVER_ID, mReceiverId);
            jsonObject.put(FIELD_RECEIVER_NAME, mReceiveName);
            jsonObject.put(FIELD_RECEIVE_DT, mReceiveDT);
            jsonObject.put(FIELD_MAGIC_TYPE, mMagicType);
            jsonObject.put(FIELD_NOTIFY_FLAG, mNotifyFlag);
            jsonObject.put(FIELD_PRODUCT_ID, mProductId);
            jsonObject.put(FIELD_PRODUCT_CNT, mProductCnt);
            jsonObject.put(FIELD_PRODUCT_TYPE, mProductType);
            jsonObject.put(FIELD_ITEM_ID, mItemId);
            jsonObject.put(FIELD_ITEM_SUB_ID, mItemSubId);
            jsonObject.put(FIELD_PRODUCT_COIN, mProductCoin);
            jsonObject.put(FIELD_PRODUCT_POINT, mProductPoint);
            jsonObject.put(FIELD_PRODUCT_CHARM, mProductCharm);
            // Gender, room id and gift type are always written, even when 0, although parseData
            // treats them as optional.
            jsonObject.put(FIELD_GENDER, mGender);
            jsonObject.put(FIELD_ROOM, mRoomId);
            jsonObject.put(FIELD_GIFT_TYPE, mGiftType);
            content = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build GiftNotifyData Error", false);
        }

        return content;
    }

    public int getGiverId() {
        return mGiverId;
    }

    public void setGiverId(int giverId) {
        this.mGiverId = giverId;
    }

    public String getGiverName() {
        return mGiverName;
    }

    public void setGiverName(String giverName) {
        this.mGiverName = giverName;
    }

    public int getReceiverId() {
        return mReceiverId;
    }

    public void setReceiverId(int receiverId) {
        this.mReceiverId = receiverId;
    }

    public String getReceiveName() {
        return mReceiveName;
    }

    public void setReceiveName(String receiveName) {
        this.mReceiveName = receiveName;
    }

    public int getReceiveDT() {
        return mReceiveDT;
    }

    public void setReceiveDT(int receiveDT) {
        this.mReceiveDT = receiveDT;
    }

    public int getMagicType() {
        return mMagicType;
    }

    public void setMagicType(int magicType) {
        this.mMagicType = magicType;
    }

    public int getNotifyFlag() {
        return mNotifyFlag;
    }

    public void setNotifyFlag(int notifyFlag) {
        this.mNotifyFlag = notifyFlag;
    }

    public int getProductId() {
        return mProductId;
    }

    public void setProductId(int productId) {
        this.mProductId = productId;
    }

    public int getProductCnt() {
        return mProductCnt;
    }

    public void setProductCnt(int productCnt) {
        this.mProductCnt = productCnt;
    }

    public int getProductType() {
        return mProductType;
    }

    public void setProductType(int productType) {
        this.mProductType = productType;
    }

    public int getItemId() {
        return mItemId;
    }

    public void setItemId(int mItemId) {
        this.mItemId = mItemId;
    }

    public int getItemSubId() {
        return mItemSubId;
    }

    public void setItemSubId(int mItemSubId) {
        this.mItemSubId = mItemSubId;
    }

    public int getProductCoin() {
        return mProductCoin;
    }

    public void setProductCoin(int mProductCoin) {
        this.mProductCoin = mProductCoin;
    }

    public int getProductPoint() {
        return mProductPoint;
    }

    public void setProductPoint(int mProductPoint) {
        this.mProductPoint = mProductPoint;
    }

    public int getProductCharm() {
        return mProductCharm;
    }

    public void setProductCharm(int mProductCharm) {
        this.mProductCharm = mProductCharm;
    }


    /**
     * The four giver and receiver flags are never filled by parseData and stay false until a
     * setter runs.
     */
    public boolean getGiverIsBoy() {
        return mGiverIsBoy;
    }

    public void setGiverIsBoy(boolean mGiverIsBoy) {
        this.mGiverIsBoy = mGiverIsBoy;
    }

    public boolean geGiverNotOpen() {
        return mGiverNotOpen;
    }

    public void setGiverNotOpen(boolean mGiverNotOpen) {
        this.mGiverNotOpen = mGiverNotOpen;
    }

    public boolean getReceiveIsBoy() {
        return mReceiveIsBoy;
    }

    public void setReceiveIsBoy(boolean mReceiveIsBoy) {
        this.mReceiveIsBoy = mReceiveIsBoy;
    }

    public boolean getReceiveNotOpen() {
        return mReceiveNotOpen;
    }

    public void setReceiveNotOpen(boolean mReceiveNotOpen) {
        this.mReceiveNotOpen = mReceiveNotOpen;
    }

    public int getGiftType() {
        return mGiftType;
    }

    public void setGiftType(int mGiftType) {
        this.mGiftType = mGiftType;
    }

    public int getGender() {
        return mGender;
    }

    public void setGender(int mGender) {
        this.mGender = mGender;
    }

    public int getModule() {
        return mModule;
    }

    public void setModule(int module) {
        this.mModule = module;
    }

    public int getPetType() {
        return mPetType;
    }

    public void setPetType(int petType) {
        this.mPetType = petType;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        this.mLevel = level;
    }

    public int getRoomId() {
        return mRoomId;
    }

    public void setRoomId(int mRoomId) {
        this.mRoomId = mRoomId;
    }

    public boolean getIsFromSingle() {
        return mIsFromSingle;
    }

    public void setIsFromSingle(boolean mIsFromSingle) {
        this.mIsFromSingle = mIsFromSingle;
    }

    /**
     * Compares mModule with the FROM_RANDOM_MATCH_MORE value. parseData never assigns the module,
     * so this reflects only a module supplied through setModule or deepCopy.
     */
    public boolean isFromMaksedBall() {
        return mModule == GiftConstants.GiveModule.FROM_RANDOM_MATCH_MORE.getValue();
    }

    public int getPetId() {
        return mPetId;
    }

    public void setPetId(int mPetId) {
        this.mPetId = mPetId;
    }

    public int getComboNumber() {
        return mComboNumber;
    }

    public void setComboNumber(int comboNumber) {
        this.mComboNumber = comboNumber;
    }

    public FightMonsterData getFightMonsterData() {
        return mFightMonsterData;
    }

    public void setFightMonsterData(FightMonsterData fightMonsterData) {
        this.mFightMonsterData = fightMonsterData;
    }

    /**
     * Returns the list last passed to the setter, or null if none was set.
     */
    public List<GiftUser> getExtraGiftUsers() {
        return mExtraGiftUsers;
    }

    public void setExtraGiftUsers(List<GiftUser> mExtraGiftUsers) {
        this.mExtraGiftUsers = mExtraGiftUsers;
    }

    public AnswerBookResult getAnswerBookResult() {
        return mAnswerBookResult;
    }

    public void setAnswerBookResult(AnswerBookResult answerBookResult) {
        mAnswerBookResult = answerBookResult;
    }


    public boolean isInteractSelectRightGift() {
        return isInteractSelectRightGift;
    }

    public void setIsInteractSelectRightGift(boolean interactSelectRightGift) {
        isInteractSelectRightGift = interactSelectRightGift;
    }

    public void setIsFake(boolean fake) {
        isFake = fake;
    }

    public boolean isFake() {
        return isFake;
    }

    @Override
    public String toString() {
        // Covers the wire fields up to gender. Room id, gift type, module and the in-memory extras
        // are left out.
        return "GiftNotifyData{" +
                "mGiverId=" + mGiverId +
                ", mGiverName='" + mGiverName + '\'' +
                ", mReceiverId=" + mReceiverId +
                ", mReceiveName='" + mReceiveName + '\'' +
                ", mReceiveDT=" + mReceiveDT +
                ", mMagicType=" + mMagicType +
                ", mNotifyFlag=" + mNotifyFlag +
                ", mProductId=" + mProductId +
                ", mProductCnt=" + mProductCnt +
                ", mProductType=" + mProductType +
                ", mItemId=" + mItemId +
                ", mItemSubId=" + mItemSubId +
                ", mProductCoin=" + mProductCoin +
                ", mProductPoint=" + mProductPoint +
                ", mProductCharm=" + mProductCharm +
                ", mGender=" + mGender +
                '}';
    }

    /**
     * Codes stored in mGiftType; only these six values are named, and NORMAL_GIFT is both the
     * field's initial value and parseData's default for "gt".
     */
    public static class GiftType {
        public static final int NORMAL_GIFT = 1; //普通礼物
        public static final int PET_GIVE_PET = 2; //赠送宠物
        public static final int PET_BECKON = 3; //宠物诱饵
        public static final int MONSTER_GIFT = 5; //怪兽礼物
        public static final int PET_THX_GIFT = 6; //宠物谢谢特效
        public static final int ANSWER_BOOK = 9; //答题关礼物
    }
}
