/*
 * Carries the payload of a gift-spread message, with type code 17 passed to the superclass.
 * buildData writes the fields into a JSON object under short keys, and parseData reads the same
 * keys back into the fields. mGiftStateType and mIsGrabed are never written or read by either
 * method, so they exist only in memory. A parsed instance keeps their defaults until a constructor
 * argument or setter supplies them.
 */
package message.model;

import org.json.JSONObject;

import logging.Logger2;
import jsonutil.JsonUtils;

public class GiftSpreadData extends MessageData {

    /**
     * These short keys are the wire names. Renaming one means payloads built under the old key no
     * longer parse here.
     */
    private static final String FIELD_GIFT_SESSION_ID = "gsi";
    private static final String FIELD_GIFT_ID = "gid";
    private static final String FIELD_GIFT_GIVER_ID = "ggid";
    private static final String FIELD_POSTSCRIPT = "p";
    private static final String FIELD_GIFT_GIVER_NAME = "ggn";
    private static final String FIELD_GIFT_NUM = "gn";
    /**
     * This key carries mType, not mGiftStateType.
     */
    private static final String FIELD_GIFT_TYPE = "_spreadType";
    public static final String FIELD_RED_ENVELOP_COVER_ID = "reci";
    public static final String FIELD_RED_ENVELOP_IS_GOT = "reig";
    public static final String FIELD_STATE = "state";
    /**
     * These are the values of mState. A new instance starts at STATE_LIST_CHANGE (1), but
     * parseData's optInt yields 0 (STATE_LIST_NORMAL) when the "state" key is absent.
     */
    public static final int STATE_LIST_NORMAL = 0;
    public static final int STATE_LIST_CHANGE = 1;
    public static final int STATE_INTO_ROOM = 2;

    private long mGiftSessionId;
    private int mGiftId;
    private int mGiftGiverId;
    private String mPostscript;
    private String mGiftGiverName;
    private int mGiftNum;
    /**
     * The seven-argument constructor passes 0 here, and parseData also falls back to 0 when "reci"
     * is missing.
     */
    private int mRedEnvelopCoverId = 0;
    /**
     * This field is set only by the constructors and the setter. It is not serialized, so a
     * message received through parseData keeps 0.
     */
    private int mGiftStateType;
    /**
     * Local flag only: grab() sets it, setGrabed can clear it, and buildData never sends it.
     */
    private boolean mIsGrabed = false;
    private boolean mIsGot = false;
    private int mState = STATE_LIST_CHANGE;

    /**
     * No constructor sets this field. It reaches the wire only through setType or parseData.
     */
    private int mType;

    /**
     * Used before parseData. Every field keeps its default until parseData or the setters fill it.
     */
    public GiftSpreadData() {
        super(17);
    }

    public GiftSpreadData(long giftSessionId, int giftId, int giftGiverId, String giftGiverName, String postscript, int giftNum, int giftStateType) {
        this(giftSessionId, giftId, giftGiverId, giftGiverName, postscript, giftNum, giftStateType, 0);
    }

    public GiftSpreadData(long giftSessionId, int giftId, int giftGiverId, String giftGiverName, String postscript, int giftNum, int giftStateType, int redEnvelopCoverId) {
        super(17);
        mGiftSessionId = giftSessionId;
        mGiftId = giftId;
        mGiftGiverId = giftGiverId;
        mGiftGiverName = giftGiverName;
        mPostscript = postscript;
        mGiftNum = giftNum;
        mGiftStateType = giftStateType;
        mRedEnvelopCoverId = redEnvelopCoverId;
    }

    @Override
    public String buildData() {
        // Any exception is logged and turns the result into "", so callers get an empty string
        // rather than partial JSON.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(FIELD_GIFT_SESSION_ID, mGiftSessionId);
            jsonObject.put(FIELD_GIFT_ID, mGiftId);
            jsonObject.put(FIELD_GIFT_GIVER_ID, mGiftGiverId);
            // Putting a null value leaves the key out, so a null postscript or giver name is
            // missing from the output. parseData reads a missing one back as null.
            jsonObject.put(FIELD_POSTSCRIPT, mPostscript);
            jsonObject.put(FIELD_GIFT_GIVER_NAME, mGiftGiverName);
            jsonObject.put(FIELD_GIFT_NUM, mGiftNum);
            jsonObject.put(FIELD_GIFT_TYPE, mType);
            jsonObject.put(FIELD_RED_ENVELOP_COVER_ID, mRedEnvelopCoverId);
            jsonObject.put(FIELD_RED_ENVELOP_IS_GOT, mIsGot);
            jsonObject.put(FIELD_STATE, mState);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build GiftSpreadData Error", false);
        }
        return "";
    }

    @Override
    public void parseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // gid, ggid and gn use getInt and are required. If one is missing, the exception stops
            // parsing midway. Example: with "gn" absent, the session id, gift id, giver id,
            // postscript and name are already assigned, while the count and every later field keep
            // their previous values.
            mGiftSessionId = JsonUtils.getLong(jsonObject, FIELD_GIFT_SESSION_ID);
            mGiftId = jsonObject.getInt(FIELD_GIFT_ID);
            mGiftGiverId = jsonObject.getInt(FIELD_GIFT_GIVER_ID);
            mPostscript = jsonObject.optString(FIELD_POSTSCRIPT, null);
            mGiftGiverName = jsonObject.optString(FIELD_GIFT_GIVER_NAME, null);
            mGiftNum = jsonObject.getInt(FIELD_GIFT_NUM);
            // The remaining keys are optional and fall back to 0 or false when absent.
            mType = jsonObject.optInt(FIELD_GIFT_TYPE);
            mRedEnvelopCoverId = jsonObject.optInt(FIELD_RED_ENVELOP_COVER_ID);
            mIsGot = jsonObject.optBoolean(FIELD_RED_ENVELOP_IS_GOT);
            mState = jsonObject.optInt(FIELD_STATE);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse GiftSpreadData Error", false);
        }
    }

    public int getmRedEnvelopCoverId() {
        return mRedEnvelopCoverId;
    }

    public void setmRedEnvelopCoverId(int mRedEnvelopCoverId) {
        this.mRedEnvelopCoverId = mRedEnvelopCoverId;
    }

    public long getGiftSessionId() {
        return mGiftSessionId;
    }

    public void setGiftSessionId(long giftSessionId) {
        mGiftSessionId = giftSessionId;
    }

    public int getGiftId() {
        return mGiftId;
    }

    public void setGiftId(int giftId) {
        mGiftId = giftId;
    }

    public int getGiftGiverId() {
        return mGiftGiverId;
    }

    public void setGiftGiverId(int giftGiverId) {
        mGiftGiverId = giftGiverId;
    }

    public String getPostscript() {
        return mPostscript;
    }

    public void setPostscript(String postscript) {
        mPostscript = postscript;
    }

    public String getGiftGiverName() {
        return mGiftGiverName;
    }

    public void setGiftGiverName(String giftGiverName) {
        mGiftGiverName = giftGiverName;
    }

    public int getGiftNum() {
        return mGiftNum;
    }

    public void setGiftNum(int giftNum) {
        mGiftNum = giftNum;
    }

    public int getGiftStateType() {
        return mGiftStateType;
    }

    public void setGiftStateType(int giftStateType) {
        mGiftStateType = giftStateType;
    }

    public boolean isGrabed() {
        return mIsGrabed;
    }

    public void setGrabed(boolean grabed) {
        mIsGrabed = grabed;
    }

    /**
     * One-way marking: unlike setGrabed, this never clears the flag.
     */
    public void grab() {
        mIsGrabed = true;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * This reflects the "reig" key, read in parseData and written in buildData.
     */
    public boolean isIsGot() {
        return mIsGot;
    }

    public void setIsGot(boolean mIsGot) {
        this.mIsGot = mIsGot;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        this.mState = state;
    }
}
