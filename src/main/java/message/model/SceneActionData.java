/*
 * Carries a module and action pair for a scene message as two integers under the public keys md
 * and act. Both parse reads use optInt, so missing or non-numeric keys become 0 instead of
 * failing. Only a string that is not a JSON object reaches the catch.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

/**
 * 场景
 */
public class SceneActionData extends MessageData {
    public static final String FIELD_MODULE = "md";
    public static final String FIELD_ACTION = "act";

    private int mModule;
    private int mAction;

    public SceneActionData() {
        super(43);
    }

    @Override
    public String buildData() {
        try {
            JSONObject json = new JSONObject();
            // Both fields are always written, including zero values.
            json.put(FIELD_MODULE, mModule);
            json.put(FIELD_ACTION, mAction);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build TipsData Error", false);
        }
        return "";
    }

    public int getAction() {
        return mAction;
    }

    public int getModule() {
        return mModule;
    }

    @Override
    public void parseData(String dataStr) {
        try {
            JSONObject json = new JSONObject(dataStr);
            mModule = json.optInt(FIELD_MODULE);
            mAction = json.optInt(FIELD_ACTION);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse TipsData Error", false);
        }
    }

    public void setAction(int action) {
        mAction = action;
    }

    public void setModule(int module) {
        this.mModule = module;
    }

}
