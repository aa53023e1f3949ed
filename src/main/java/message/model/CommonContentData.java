/*
 * A message payload whose JSON holds an attachment under "ex_obj", with the message type supplied
 * by the caller. The constellation match object is kept in memory only, since neither buildData
 * nor parseData touches it.
 */
package message.model;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class CommonContentData extends MessageData {
    protected static final String FIELD_EXTRA_OBJ = "ex_obj";
    protected static final String FIELD_CST_OBJ = "cst_obj";

    private CommonContentExtraData mExtraObj; // 附加信息
    private ConstellationMatchData mCstObj; // 星座匹配信息

    public CommonContentData(int type) {
        super(type);
    }

    @Override
    public String buildData() {
        try {
            JSONObject json = new JSONObject();
            json.put(FIELD_EXTRA_OBJ, getExtraObj());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build CommonContentData Error", false);
        }
        return "";
    }

    @Override
    public void parseData(String data) {
        try {
            JSONObject json = new JSONObject(data);
            Object extra = json.opt(FIELD_EXTRA_OBJ);
            mExtraObj = extra instanceof CommonContentExtraData ? (CommonContentExtraData) extra : null;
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

    public ConstellationMatchData getCstObj() {
        return mCstObj;
    }

    public void setCstObj(ConstellationMatchData cstObj) {
        mCstObj = cstObj;
    }
}
