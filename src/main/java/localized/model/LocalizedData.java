/*
 * Holds a numeric config id and a JSON object of named strings; getConfigName reads one string
 * from that object by key.
 */
package localized.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalizedData {
    private int configId;
    private JSONObject configJson;

    public int getConfigId() {
        return configId;
    }

    /**
     * Returns the string stored under key, or "" when key is null or empty or when the JSON lookup
     * throws, such as for a missing key.
     */
    public String getConfigName(String key) {
        try {
            if (!TextUtils.isEmpty(key)) {
                return configJson.getString(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public void setConfigJson(JSONObject configJsonObj) {
        this.configJson = configJsonObj;
    }
}
