/*
 * Carries pet divination data inside a message: a pet id, type, level and sender id. buildData
 * writes these into a JSON object under short keys and returns its text, and parseData reads the
 * same keys back into the fields. The two methods must therefore keep using the same key
 * constants.
 */
package pet.model;

import message.model.MessageData;

import org.json.JSONObject;

import logging.Logger2;

/**
 * 宠物占卜相关数据
 */
public class PetDivinationData extends MessageData {

    private static final String FIELD_PET_ID    = "pid";    // 宠物ID
    private static final String FIELD_PET_TYPE  = "pt";     // 宠物类型
    private static final String FIELD_PET_LEVEL = "pl";     // 宠物等级
    private static final String FIELD_SENDER_ID = "sid";    // 宠物派送者ID

    private int mPetId;
    private int mPetType;
    private int mPetLevel;
    private int mSenderId;

    public PetDivinationData() {
        super(40);
    }

    @Override
    public String buildData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(FIELD_PET_ID, getPetId());
            jsonObject.put(FIELD_PET_TYPE, getPetType());
            jsonObject.put(FIELD_PET_LEVEL, getPetLevel());
            jsonObject.put(FIELD_SENDER_ID, getSenderId());

            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build PetDivinationData Error", false);
        }

        // On any exception the error is logged and an empty string is returned in place of JSON.
        return "";
    }

    public int getPetId() {
        return mPetId;
    }

    public int getPetLevel() {
        return mPetLevel;
    }

    public int getPetType() {
        return mPetType;
    }

    public int getSenderId() {
        return mSenderId;
    }

    @Override
    public void parseData(String dataStr) {
        try {
            JSONObject jsonObject = new JSONObject(dataStr);
            // getInt throws when a key is missing or cannot be read as an int. The assignments run
            // in order, so a failure leaves earlier fields updated and later ones unchanged. For
            // example, if pl is missing, mPetId and mPetType take the new values while mPetLevel
            // and mSenderId keep their old ones.
            mPetId = jsonObject.getInt(FIELD_PET_ID);
            mPetType = jsonObject.getInt(FIELD_PET_TYPE);
            mPetLevel = jsonObject.getInt(FIELD_PET_LEVEL);
            mSenderId = jsonObject.getInt(FIELD_SENDER_ID);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse PetDivinationData Error", false);
        }
    }

    public void setPetId(int petId) {
        this.mPetId = petId;
    }

    public void setPetLevel(int petLevel) {
        this.mPetLevel = petLevel;
    }

    public void setPetType(int petType) {
        this.mPetType = petType;
    }

    public void setSenderId(int senderId) {
        this.mSenderId = senderId;
    }
}
