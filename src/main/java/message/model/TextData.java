/*
 * Plain-text message content stored under JSON key "t" on top of CommonContentData. buildData and
 * parseData each call the superclass version first, then handle the text key.
 */
package message.model;

import cn.velmeria.lmkit.utils.DataUtils;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class TextData extends CommonContentData {
    private static final String FIELD_TEXT = "t";
    //消息内容
    private String mText;

    public TextData() {
        super(1);
    }

    public TextData(String text) {
        super(1);
        mText = text;
    }

    @Override
    public String buildData() {
        String data = "";
        try {
            // The superclass build runs first, but only the object built below is returned, so the
            // output carries the "t" key alone.
            super.buildData();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(FIELD_TEXT, mText);
            data = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build TextData Error", false);
        }
        return data;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TextData) {
            return getText().equals(((TextData) obj).getText());
        }
        return super.equals(obj);
    }

    public String getText() {
        return DataUtils.ensureStrNonNull(mText);
    }

    @Override
    public void parseData(String data) {
        try {
            // The superclass parses the same string first; if that throws JSONException, the text
            // key is never read and mText keeps its old value.
            super.parseData(data);
            JSONObject jsonObject = new JSONObject(data);
            mText = jsonObject.getString(FIELD_TEXT);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse TextData Error", false);

        }
    }

    public void setText(String text) {
        mText = text;
    }

}
