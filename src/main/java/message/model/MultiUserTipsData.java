/*
 * Tips payload that carries a list of users, each an id and a name, on top of whatever the base
 * tips payload holds. The list is stored as a JSON array under users, and each entry is an object
 * with ui and un keys. On build the array is merged into the JSON object the base class builds. On
 * parse it is read back after the base class has parsed its own fields.
 */
package message.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

// 包含多个userId以及用户昵称
public class MultiUserTipsData extends TipsData {

    private static final String FIELD_USERS = "users";

    /**
     * Final list that getUsers hands out directly, so callers can change it; parseData adds to it
     * without clearing, so parsing twice duplicates entries.
     */
    private final List<User> mUsers = new ArrayList<>();

    public static class User {

        private final int mUserId;
        private final String mUserName;

        private static final String FIELD_USER_ID = "ui";
        private static final String FIELD_USER_NAME = "un";

        public User(int userId, String userName) {
            this.mUserId = userId;
            this.mUserName = userName;
        }

        public static User parseJson(@NonNull JSONObject json) {
            // Missing keys give id 0 and an empty name rather than an error.
            int uid = json.optInt(FIELD_USER_ID);
            String name = json.optString(FIELD_USER_NAME);
            return new User(uid, name);
        }

        public JSONObject buildJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put(FIELD_USER_ID, mUserId);
            json.put(FIELD_USER_NAME, mUserName);
            return json;
        }

        public int getUserId() {
            return mUserId;
        }

        public String getUserName() {
            return mUserName;
        }

        @Override
        public String toString() {
            return "User{" +
                    "mUserId=" + mUserId +
                    ", mUserName='" + mUserName + '\'' +
                    '}';
        }
    }

    public MultiUserTipsData() {
        // Type 23 is the same tt value the factory uses to choose this class.
        setTipsType(23);
    }

    public void addUser(@NonNull User user) {
        mUsers.add(user);
    }

    @Override
    public String buildData() {
        // The base payload is parsed back into an object so users can be added; if that fails, the
        // base string is returned unchanged, without users.
        final String data = super.buildData();
        String result = data;
        try {
            final JSONObject dataJson = new JSONObject(data);
            JSONArray usersArray = new JSONArray();
            for (User user : mUsers) {
                usersArray.put(user.buildJson());
            }
            dataJson.put(FIELD_USERS, usersArray);
            result = dataJson.toString();
            Logger2.log("alu-users", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<User> getUsers() {
        return mUsers;
    }

    @Override
    public void parseData(String data) {
        super.parseData(data);
        try {
            final JSONObject object = new JSONObject(data);
            final JSONArray usersJson = object.optJSONArray(FIELD_USERS);
            // A missing or non-array users key skips the loop, and entries that are not objects
            // are skipped one by one.
            for (int i = 0; usersJson != null && i < usersJson.length(); ++i) {
                final JSONObject js = usersJson.optJSONObject(i);
                if (js != null) {
                    mUsers.add(User.parseJson(js));
                }
            }
            Logger2.log("alu-users", toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("MultiUserTipsData{");
        sb.append("mUsers=");
        for (User user : mUsers) {
            sb.append(user.toString());
            sb.append("\n");
        }

        sb.append('}');
        return sb.toString();
    }
}
