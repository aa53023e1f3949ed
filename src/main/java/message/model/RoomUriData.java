/*
 * Carries a room invitation (room id, owner nickname, a PCMS address and port, and a room type)
 * and converts it to and from a JSON object with short keys. A separate cache flag lives only on
 * the object, because neither buildData nor parseData touches it. parseData uses throwing getters
 * for the id, name and port, but lets the room type fall back to 0, the value of ROOM_TYPE_NORMAL.
 */
package message.model;

import cn.velmeria.lmkit.utils.DataUtils;

import org.json.JSONException;
import org.json.JSONObject;

import jsonutil.JsonUtils;
import logging.Logger2;

/**
 * 房间推送
 */
public class RoomUriData extends MessageData {

    private static final String FIELD_ROOM_ID = "rid";              //房间ID
    private static final String FIELD_ROOM_OWNER_NAME = "ron";              //房间主人昵称
    private static final String FIELD_PCMS_ADDR = "pi";              //PCMS地址
    private static final String FIELD_PCMS_PORT = "pp";              //PCMS端口
    private static final String FIELD_ROOM_TYPE = "rt";              //房间类型

    /**
     * 普通群聊
     */
    public static final int ROOM_TYPE_NORMAL = 0;

    /**
     * 组队房间
     */
    public static final int ROOM_TYPE_GROUP = 1;

    /**
     * 狼人杀
     */
    public static final int ROOM_TYPE_WEREWOLF = 2;

    /**
     * 你画我猜
     */
    public static final int ROOM_TYPE_DRAW_GUESS = 3;

    private int mRoomId;
    private String mRoomOwnerName;
    /**
     * Kept as a long number rather than a host string, and written to JSON as that number.
     */
    private long mPcmsAddr;
    private int mPcmsPort;
    private int mRoomType;

    /**
     * 是否是缓存的消息
     */
    private boolean mIsCacaheMsg;

    public RoomUriData() {
        super(5);
    }

    @Override
    public String buildData() {
        try {
            JSONObject json = new JSONObject();
            json.put(FIELD_ROOM_ID, mRoomId);
            // Goes through getRoomOwnerName, so the serialized name passes through the same
            // DataUtils.ensureStrNonNull call that readers get.
            json.put(FIELD_ROOM_OWNER_NAME, getRoomOwnerName());
            json.put(FIELD_PCMS_ADDR, mPcmsAddr);
            json.put(FIELD_PCMS_PORT, mPcmsPort);
            json.put(FIELD_ROOM_TYPE, mRoomType);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build RoomUriData Error", false);
        }
        return "";
    }

    public long getPcmsAddr() {
        return mPcmsAddr;
    }

    public int getPcmsPort() {
        return mPcmsPort;
    }

    public int getRoomId() {
        return mRoomId;
    }

    public String getRoomOwnerName() {

        return DataUtils.ensureStrNonNull(mRoomOwnerName);
    }

    public int getRoomType() {
        return mRoomType;
    }

    public boolean isCacaheMsg() {
        return mIsCacaheMsg;
    }

    @Override
    public void parseData(String dataStr) {
        try {
            JSONObject json = new JSONObject(dataStr);
            // Reads run in order and getInt and getString throw on missing keys. A missing port,
            // for example, leaves the room type at its earlier value, while the id, name and
            // address are already updated.
            mRoomId = json.getInt(FIELD_ROOM_ID);
            mRoomOwnerName = json.getString(FIELD_ROOM_OWNER_NAME);
            mPcmsAddr = JsonUtils.getLong(json, FIELD_PCMS_ADDR);
            mPcmsPort = json.getInt(FIELD_PCMS_PORT);
            // optInt returns 0 when the key is absent, so a message without a room type parses as
            // ROOM_TYPE_NORMAL.
            mRoomType = json.optInt(FIELD_ROOM_TYPE);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse RoomUriData Error", false);
        }

    }

    /**
     * This flag is not part of the JSON, so it is lost when the message is rebuilt from a string
     * and the caller must set it again.
     */
    public void setCacaheMsg(boolean cacaheMsg) {
        mIsCacaheMsg = cacaheMsg;
    }

    public void setPcmsAddr(long pcmsAddr) {
        mPcmsAddr = pcmsAddr;
    }

    public void setPcmsPort(int pcmsPort) {
        mPcmsPort = pcmsPort;
    }

    public void setRoomId(int roomId) {
        mRoomId = roomId;
    }

    public void setRoomOwnerName(String ownerName) {
        mRoomOwnerName = ownerName;
    }

    public void setRoomType(int roomType) {
        mRoomType = roomType;
    }

    @Override
    public String toString() {
        // Prints the raw name field, so an unset name shows as null. It also includes the cache
        // flag that the JSON leaves out.
        return "RoomUriData{" +
                "mRoomId=" + mRoomId +
                ", mRoomOwnerName='" + mRoomOwnerName + '\'' +
                ", mPcmsAddr=" + mPcmsAddr +
                ", mPcmsPort=" + mPcmsPort +
                ", mRoomType=" + mRoomType +
                ", mIsCacaheMsg=" + mIsCacaheMsg +
                '}';
    }
}
