package message.model;

import cn.velmeria.lmkit.utils.DataUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

/**
 * 长文本附件数据
 */

public class LongTextAttachmentData extends AttachmentData {

    private static final String FIELD_SHORT_TEXT = "st";

    private String mShortText;
    private String mCachedLongText;//缓存长文本
    private boolean mIsExpand;//当前是否扩展状态

    public LongTextAttachmentData() {
        super(3);
    }

    private String stringToUnicode(String text) {
        StringBuilder retBuf = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            retBuf.append("\\u").append(Integer.toHexString(text.charAt(i)));
        }
        return retBuf.toString();
    }

    private String unicodeToString(String hex) {
        // Accepts 1 to 4 hex digits, matching the unpadded output of stringToUnicode.
        Pattern p = Pattern.compile("(\\\\u(\\p{XDigit}{1,4}))");
        Matcher m = p.matcher(hex);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            char ch = (char) Integer.parseInt(m.group(2), 16);
            // quoteReplacement is needed because a decoded '$' or '\' would otherwise be read as a
            // group reference or an escape by appendReplacement.
            m.appendReplacement(sb, Matcher.quoteReplacement(ch + ""));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    @Override
    public String buildData() {
        // The base fields are built first and the short text is added to that JSON. If the base
        // output fails to parse, the result is "".
        String baseInfo = super.buildData();
        try {
            JSONObject jsonObject = new JSONObject(baseInfo);
            jsonObject.put(FIELD_SHORT_TEXT, stringToUnicode(getShortText()));
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: Build AttachmentData Error", false);
        }
        return "";
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof LongTextAttachmentData) {
            return getShortText().equals(((LongTextAttachmentData) o).getShortText());
        }
        return super.equals(o);
    }

    @Override
    public void parseData(String data) {
        // The base fields are parsed first. If "st" is missing, mShortText keeps its previous
        // value.
        super.parseData(data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            mShortText = unicodeToString(jsonObject.getString(FIELD_SHORT_TEXT));
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.error("Message.Data: parse LongTextAttachmentData Error", false);
        }
    }

    public String getShortText() {
        return DataUtils.ensureStrNonNull(mShortText);
    }

    public void setShortText(String shortText) {
        mShortText = shortText;
    }

    public String getCachedLongText() {
        return mCachedLongText;
    }

    public void setCachedLongText(String cachedLongText) {
        mCachedLongText = cachedLongText;
    }

    public boolean isExpand() {
        return mIsExpand;
    }

    public void setExpand(boolean expand) {
        mIsExpand = expand;
    }
}
