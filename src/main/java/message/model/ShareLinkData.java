/*
 * Holds a shared link's title, content, URL and image URL and serializes them as a flat JSON
 * object under "t", "c", "url" and "surl"; parseData reads the same keys back. Getters for title,
 * content and URL go through DataUtils.ensureStrNonNull, while the image URL getter returns the
 * raw field.
 */
package message.model;

import cn.velmeria.lmkit.utils.DataUtils;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class ShareLinkData extends MessageData {
    private static final String FIELD_TITLE = "t";
    private static final String FIELD_CONTENT = "c";
    private static final String FIELD_URL = "url";
    private static final String FIELD_IMAGE_URL = "surl";
    //标题
    private String mTitle;
    //内容
    private String mContent;
    //地址
    private String mUrl;

    private String shareImageUrl;

    public ShareLinkData() {
        super(7);
    }

    @Override
    public String buildData() {
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(FIELD_TITLE, mTitle);
            jsonObject.put(FIELD_CONTENT, mContent);
            jsonObject.put(FIELD_URL, mUrl);
            // org.json removes a key whose value is null, so an unset field is absent from the
            // output rather than written as null.
            jsonObject.put(FIELD_IMAGE_URL, shareImageUrl);
            data = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build ShareLinkData Error", false);
        }
        return data;
    }

    public String getContent() {
        return DataUtils.ensureStrNonNull(mContent);
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public String getTitle() {
        return DataUtils.ensureStrNonNull(mTitle);
    }

    public String getUrl() {
        return DataUtils.ensureStrNonNull(mUrl);
    }

    @Override
    public void parseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Fields are assigned in order, so if "c" or "url" is missing, getString throws after
            // the title has already changed, leaving a mix of new and old values.
            mTitle = jsonObject.getString(FIELD_TITLE);
            mContent = jsonObject.getString(FIELD_CONTENT);
            mUrl = jsonObject.getString(FIELD_URL);
            // optString yields an empty string when "surl" is absent, so payloads without an image
            // URL still parse.
            shareImageUrl = jsonObject.optString(FIELD_IMAGE_URL);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse ShareLinkData Error", false);
        }
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setUrl(String domain) {
        this.mUrl = domain;
    }

}
