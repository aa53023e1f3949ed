/*
 * A message payload that builds to an empty string and, on parse, only checks that the input is
 * JSON. Its attachment object is set and read through accessors only.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class ConstellationContentData extends MessageData {
    protected static final String FIELD_CST_OBJ = "cst_obj";

    private CommonContentExtraData mExtraObj; // 附加信息

    public ConstellationContentData(int type) {
        super(type);
    }

    @Override
    public String buildData() {
        return "";
    }

    @Override
    public void parseData(String data) {
        try {
            // only checks that the data is valid JSON
            new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse CommonContentData Error", false);
        }
    }

    public CommonContentExtraData getExtraObj() {
        return mExtraObj;
    }

    public void setExtraObj(CommonContentExtraData extraObj) {
        mExtraObj = extraObj;
    }
}
