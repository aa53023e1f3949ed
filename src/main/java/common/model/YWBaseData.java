/*
 * Base for response objects built from JSON text: the string is parsed into a JSONObject for the
 * subclass to fill itself from, a parse error is only printed, and a separate result code, 0
 * meaning success, decides isSuccess.
 */
package common.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class YWBaseData implements Serializable, IYWBaseData {

    private int mResult;

    public YWBaseData() {
    }

    @Override
    public void buildObjectByString(String jsonString) {
        try {
            buildObjectByJsonObject(new JSONObject(jsonString));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected abstract void buildObjectByJsonObject(JSONObject object);

    public int getResult() {
        return mResult;
    }

    @Override
    public boolean isSuccess() {
        return mResult == 0;
    }

    public YWBaseData(int result, String jsonString) {
        // Subclass field initializers run after this super constructor returns, so they can
        // overwrite what parsing set.
        buildObjectByString(jsonString);
        mResult = result;
    }

}
