/*
 * Value object for an emoji pack, holding id, name, price and picture name. fromJson builds one
 * only when emoticon_id is present: the name starts as an empty string and the other fields are
 * copied when their keys exist. Without the id it returns null, which the list parser uses to skip
 * the entry. A JSONException is printed and yields null or a partly filled object, depending on
 * where it was thrown.
 */
package app.image;

import cn.velmeria.pengpeng.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.context.AppContext;

public class EmoticonInfo {
    /**
     * Resolved from the application's string resources when the class loads, so the application
     * must already exist when EmoticonInfo is first used.
     */
    public static final String DEFAULT_LABEL = AppContext.getApplication().getString(R.string.mylafe);

    private int emoticonId;
    private String name;
    private String price;
    private String pictureName;

    public EmoticonInfo(int emoticonId, String name) {
        this.emoticonId = emoticonId;
        this.name = name;
    }

    public static EmoticonInfo fromJson(JSONObject jsonObject) {
        EmoticonInfo emoticonInfo = null;
        try {
            if (jsonObject.has("emoticon_id")) {
                emoticonInfo = new EmoticonInfo(jsonObject.getInt("emoticon_id"), "");
                if (jsonObject.has("emoticon_price")) {
                    emoticonInfo.setPrice(jsonObject.getString("emoticon_price"));
                }
                if (jsonObject.has("emoticon_name")) {
                    emoticonInfo.setName(jsonObject.getString("emoticon_name"));
                }
                if (jsonObject.has("picture_name")) {
                    emoticonInfo.setPictureName(jsonObject.getString("picture_name"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return emoticonInfo;
    }

    public int getEmoticonId() {
        return emoticonId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
