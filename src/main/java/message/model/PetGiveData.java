/*
 * Models a pet given from one user to another, with giver, receiver and pet details, and converts
 * it to and from a JSON object keyed by the short constants below. The no-argument constructor
 * uses a fixed code for MessageData, while the int constructor lets the caller choose one.
 * buildData writes all seven fields; parseData demands the ids, pet type and pet name but
 * tolerates missing nicknames.
 */
package message.model;

import org.json.JSONObject;

import logging.Logger2;

/**
 * 宠物赠送消息
 */
public class PetGiveData extends MessageData {

    private static final String FIELD_GIVER_ID = "gid";              //赠送者ID
    private static final String FIELD_GIVER_NAME = "gn";              //赠送者昵称
    private static final String FIELD_RECEIVER_ID = "rid";              //接收者ID
    private static final String FIELD_RECEIVER_NAME = "rn";              //接收者昵称
    private static final String FIELD_PET_ID = "pid";              //宠物ID
    private static final String FIELD_PET_TYPE = "pt";              //宠物类型
    private static final String FIELD_PET_NAME = "pn";              //宠物名称

    private int mGiverId;
    private String mGiverName;
    private int mReceiverId;
    private String mReceiveName;
    private int mPetId;
    private int mPetType;
    private String mPetName;

    public PetGiveData() {
        super(38);
    }

    /**
     * Passes the given value straight to MessageData, so the same payload layout can be sent under
     * another message code.
     */
    public PetGiveData(int type) {
        super(type);
    }

    @Override
    public String buildData() {
        // Starts empty, so a failure anywhere in the try returns "" rather than a partial object.
        String dataStr = "";
        try {
            JSONObject json = new JSONObject();
            json.put(FIELD_GIVER_ID, mGiverId);
            // org.json's put drops a key whose value is null, so a null nickname or pet name is
            // left out of the JSON.
            json.put(FIELD_GIVER_NAME, mGiverName);
            json.put(FIELD_RECEIVER_ID, mReceiverId);
            json.put(FIELD_RECEIVER_NAME, mReceiveName);
            json.put(FIELD_PET_ID, mPetId);
            json.put(FIELD_PET_TYPE, mPetType);
            json.put(FIELD_PET_NAME, mPetName);
            dataStr = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build GiftChatData Error", false);
        }
        return dataStr;
    }

    public int getGiverId() {
        return mGiverId;
    }

    public String getGiverName() {
        return mGiverName;
    }

    public int getPetId() {
        return mPetId;
    }

    public String getPetName() {
        return mPetName;
    }

    public int getPetType() {
        return mPetType;
    }

    public String getReceiveName() {
        return mReceiveName;
    }

    public int getReceiverId() {
        return mReceiverId;
    }

    @Override
    public void parseData(String dataStr) {
        try {
            JSONObject json = new JSONObject(dataStr);
            mGiverId = json.getInt(FIELD_GIVER_ID);
            // optString yields "" for a missing nickname, so a payload built with a null name
            // parses back as an empty string, not null.
            mGiverName = json.optString(FIELD_GIVER_NAME);
            mReceiverId = json.getInt(FIELD_RECEIVER_ID);
            mReceiveName = json.optString(FIELD_RECEIVER_NAME);
            mPetId = json.getInt(FIELD_PET_ID);
            mPetType = json.getInt(FIELD_PET_TYPE);
            // getString throws when the pet name is absent. Because it is the last read, every
            // other field has already been assigned by then.
            mPetName = json.getString(FIELD_PET_NAME);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse GiftGrabData Error", false);
        }
    }

    public void setGiverId(int giverId) {
        mGiverId = giverId;
    }

    public void setGiverName(String giverName) {
        mGiverName = giverName;
    }

    public void setPetId(int petId) {
        mPetId = petId;
    }

    public void setPetName(String petName) {
        mPetName = petName;
    }

    public void setPetType(int petType) {
        mPetType = petType;
    }

    public void setReceiveName(String receiveName) {
        mReceiveName = receiveName;
    }

    public void setReceiverId(int receiverId) {
        mReceiverId = receiverId;
    }
}
