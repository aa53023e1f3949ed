/*
 * Wraps one string as message data and converts it to and from a one-key JSON object under "ori".
 * buildData and parseData are inverse steps, and equality and hashing both use only the text as
 * returned by getText.
 */
package message.model;

import cn.velmeria.lmkit.utils.DataUtils;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class SensitiveData extends MessageData {
    private static final String FIELD_TEXT = "ori";
    //消息内容
    private String mText;

    public SensitiveData() {
        super(62);
    }

    public SensitiveData(String text) {
        super(62);
        mText = text;
    }

    @Override
    public String buildData() {
        // On JSONException the empty string is returned instead of partial JSON.
        String data = "";
        try {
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
        if (obj instanceof SensitiveData) {
            // Compares getText on both sides, so two instances with the same text are equal;
            // hashCode below uses the same getText value, so equal instances hash alike.
            return getText().equals(((SensitiveData) obj).getText());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return getText().hashCode();
    }

    public String getText() {
        return DataUtils.ensureStrNonNull(mText);
    }

    @Override
    public void parseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getString throws JSONException when "ori" is absent; the catch logs it and mText
            // keeps its previous value.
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
