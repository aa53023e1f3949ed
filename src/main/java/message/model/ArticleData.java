/*
 * Message payload of type 10 that nests an ActionData along with content text and a thumbnail web
 * path and file name. buildData embeds the ActionData's own JSON as a string value under "ac", and
 * parseData parses that string again into a new ActionData. The title is taken from the nested
 * ActionData.
 */
package message.model;

import cn.velmeria.lmkit.utils.DataUtils;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class ArticleData extends MessageData {

    private static final String FIELD_ACTION = "ac";
    private static final String FIELD_CONTENT = "c";
    private static final String FIELD_THUMB_WEB_PATH = "p";
    private static final String FIELD_THUMB_FILE_NAME = "f";

    private ActionData mActionData;
    private String mContent;
    private String mThumbWebPath;
    private String mThumbFileName;

    public ArticleData() {
        super(10);
    }

    @Override
    public String buildData() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The nested JSON is stored as an escaped string, not as an object. With no action
            // data "" is written, and parsing "" later fails inside ActionData.parseData, which
            // logs the error and leaves an empty ActionData.
            jsonObject.put(FIELD_ACTION, mActionData != null ? mActionData.buildData() : "");
            jsonObject.put(FIELD_CONTENT, getContent());
            jsonObject.put(FIELD_THUMB_FILE_NAME, getThumbFileName());
            jsonObject.put(FIELD_THUMB_WEB_PATH, getThumbWebPath());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build ArticleData Error", false);
        }
        return "";
    }

    @Override
    public void parseData(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The nested ActionData is replaced before the other keys are read, so a later
            // getString failure leaves a new action but the old or partly updated other fields.
            mActionData = new ActionData();
            mActionData.parseData(jsonObject.getString(FIELD_ACTION));
            // getString throws on a missing key, so all three keys are required for a full parse.
            mContent = jsonObject.getString(FIELD_CONTENT);
            mThumbWebPath = jsonObject.getString(FIELD_THUMB_WEB_PATH);
            mThumbFileName = jsonObject.getString(FIELD_THUMB_FILE_NAME);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse ArticleData Error", false);
        }
    }

    public ActionData getActionData() {
        return mActionData;
    }

    public void setActionData(ActionData actionData) {
        mActionData = actionData;
    }

    public String getContent() {
        return DataUtils.ensureStrNonNull(mContent);
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getThumbWebPath() {
        return DataUtils.ensureStrNonNull(mThumbWebPath);
    }

    public void setThumbWebPath(String thumbWebPath) {
        mThumbWebPath = thumbWebPath;
    }

    public String getThumbFileName() {
        return DataUtils.ensureStrNonNull(mThumbFileName);
    }

    public void setThumbFileName(String thumbFileName) {
        mThumbFileName = thumbFileName;
    }

    public String getTitle() {
        // With no action data the title is "".
        if (mActionData != null) {
            return mActionData.getTitle();
        }
        return "";
    }
}
