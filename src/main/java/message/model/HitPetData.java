/*
 * Carries a pet-hit message with type code 33, made of a user id and name and a pet id and name.
 * buildData and parseData map these four fields to and from JSON under the public FIELD_ keys.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class HitPetData extends MessageData {

    /**
     * The keys are public, so other code can read the same JSON fields by name.
     */
    public static final String FIELD_USER_ID = "uid";
    public static final String FIELD_USER_NAME = "unm";
    public static final String FIELD_PET_ID = "pid";
    public static final String FIELD_PET_NAME = "pnm";

    private int mUserId;
    private String mUserName;
    private int mPetId;
    private String mPetName;

    public HitPetData() {
        super(33);
    }

    @Override
    public String buildData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(FIELD_USER_ID, mUserId);
            jsonObject.put(FIELD_USER_NAME, mUserName);
            jsonObject.put(FIELD_PET_ID, mPetId);
            jsonObject.put(FIELD_PET_NAME, mPetName);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build MatchGame Error", false);
        }
        return "";
    }

    @Override
    public void parseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            mUserId = jsonObject.getInt(FIELD_USER_ID);
            // getString needs the key to be present. A null name at build time leaves the key out,
            // so parsing that payload throws at this line and leaves both pet fields unchanged.
            mUserName = jsonObject.getString(FIELD_USER_NAME);
            mPetId = jsonObject.getInt(FIELD_PET_ID);
            mPetName = jsonObject.getString(FIELD_PET_NAME);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse MatchGame Error", false);
        }
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public int getPetId() {
        return mPetId;
    }

    public void setPetId(int petId) {
        this.mPetId = petId;
    }

    public String getPetName() {
        return mPetName;
    }

    public void setPetName(String petName) {
        this.mPetName = petName;
    }
}
