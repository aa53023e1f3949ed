/*
 * Message payload of type 3 holding a list of AltUser entries, each with a user id, a name and an
 * altType. buildData writes the list as a JSON array of objects keyed "ai", "an" and "alttype".
 * parseData appends parsed users to the current list and does not clear it first, so parsing the
 * same JSON twice gives each user twice. getAltUsers returns the live list, so changes the caller
 * makes to it change this object.
 */
package message.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class AltData extends MessageData {

    private static final String FIELD_ALT_ID = "ai";
    private static final String FIELD_ALT_NAME = "an";
    public static final String FIELD_ALT_TYPE = "alttype";

    public static final int COLOR_INPUT = 0xff808080;

    public static class AltUser {

        public int userId;
        public String userName;
        /**
         * Stays 0 when the parsed object has no "alttype" key.
         */
        public int altType;

        public AltUser() {

        }

        public AltUser(int userId, String userName) {
            this.userId = userId;
            this.userName = userName;
        }
    }

    private List<AltUser> mAltUserList = new ArrayList<>();

    public AltData() {
        super(3);
    }

    public void addAltUser(AltUser altUser) {
        mAltUserList.add(altUser);
    }

    @Override
    public String buildData() {
        try {
            JSONArray jsonArray = new JSONArray();
            for (AltUser altUser : mAltUserList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(FIELD_ALT_ID, altUser.userId);
                // A null userName removes the "an" key, and parseData's getString then throws on
                // that element.
                jsonObject.put(FIELD_ALT_NAME, altUser.userName);
                jsonObject.put(FIELD_ALT_TYPE, altUser.altType);
                jsonArray.put(jsonObject);
            }
            return jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build AltData Error", false);
        }
        return "";
    }

    public List<AltUser> getAltUsers() {
        return mAltUserList;
    }

    @Override
    public void parseData(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            // getInt and getString throw on a missing key, which stops the loop; users already
            // added stay in the list, and later users are skipped.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                AltUser altUser = new AltUser();
                altUser.userId = jsonObject.getInt(FIELD_ALT_ID);
                altUser.userName = jsonObject.getString(FIELD_ALT_NAME);
                if (jsonObject.has(FIELD_ALT_TYPE)) {
                    altUser.altType = jsonObject.getInt(FIELD_ALT_TYPE);
                }
                mAltUserList.add(altUser);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Parse AltData Error", false);
        }
    }

    public void setAltUsers(List<AltUser> altUserList) {
        // Copies before clearing, so passing the list from getAltUsers keeps its users.
        List<AltUser> copy = new ArrayList<>(altUserList);
        mAltUserList.clear();
        mAltUserList.addAll(copy);
    }
}
