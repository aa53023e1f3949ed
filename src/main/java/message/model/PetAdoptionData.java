/*
 * Holds a pet adoption message (pet id, name, owner id and operation type) behind getters and
 * setters, and maps it to a JSON object with short keys. buildData writes all four fields and
 * parseData reads them back through the same key constants, so changing a constant changes the
 * format on both sides.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

/**
 * 宠物领养/送养消息
 */
public class PetAdoptionData extends MessageData {

    private static final String FIELD_PET_ID = "pid";            //宠物ID
    private static final String FIELD_PET_NAME = "pn";            //宠物名称
    private static final String FIELD_OWNER_ID = "oid";            //主人ID
    private static final String FIELD_OP_TYPE = "ot";            //操作类型

    private int mPetId;
    private String mPetName;
    private int mOwnerId;
    private int mOpType;

    public PetAdoptionData() {
        super(37);
    }

    @Override
    public String buildData() {
        try {
            JSONObject json = new JSONObject();
            json.put(FIELD_PET_ID, mPetId);
            // org.json's put removes the key when the pet name is null, and parseData's getString
            // then throws on the missing key.
            json.put(FIELD_PET_NAME, mPetName);
            json.put(FIELD_OWNER_ID, mOwnerId);
            json.put(FIELD_OP_TYPE, mOpType);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build PetAdoptionData Error", false);
        }
        // A build failure returns "{}", an empty object that still parses, where several other
        // message types return an empty string.
        return "{}";
    }

    public int getOpType() {
        return mOpType;
    }

    public int getOwnerId() {
        return mOwnerId;
    }

    public int getPetId() {
        return mPetId;
    }

    public String getPetName() {
        return mPetName;
    }

    @Override
    public void parseData(String dataStr) {
        try {
            JSONObject json = new JSONObject(dataStr);
            // Each get call throws when its key is absent or cannot be converted. Fields read
            // before the failure take new values and the rest keep their old ones.
            mPetId = json.getInt(FIELD_PET_ID);
            mPetName = json.getString(FIELD_PET_NAME);
            mOwnerId = json.getInt(FIELD_OWNER_ID);
            mOpType = json.getInt(FIELD_OP_TYPE);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse PetAdoptionData Error", false);
        }
    }

    public void setOpType(int opType) {
        mOpType = opType;
    }

    public void setOwnerId(int ownerId) {
        mOwnerId = ownerId;
    }

    public void setPetId(int petId) {
        mPetId = petId;
    }

    public void setPetName(String petName) {
        mPetName = petName;
    }

}
