/*
 * Message payload that quotes another message: it records the source CSID, the quoted user, a
 * summary text, a type and extra expand data. Built from a Message, it is stored as a flat JSON
 * string by buildData and restored by parseData, with the expand data carried inside as a nested
 * Gson-encoded string.
 */
package chat.message2;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import app.apiurl.GsonUtils;

import message.model.Message;
import message.model.MessageData;
import message.quote.QuoteExpandData;

import org.json.JSONException;
import org.json.JSONObject;

public class QuoteMessageData extends MessageData {

    private long csid;
    private int quoteUserId;
    private String quoteContent;
    private int quoteType;
    private QuoteExpandData expandData;

    public QuoteMessageData() {
        super(58);
    }

    /**
     * Fills every field from the given message through MessageHelper; this() runs first so the
     * base type is set before the fields.
     */
    public QuoteMessageData(long csid, Message message) {
        this();
        this.csid = csid;
        // outgoing messages (IO type 0) are quoted as the current user's
        this.quoteUserId = message.getIOType() == 0 ? MasterManager.getMasterId() : message.getUserId();
        this.quoteContent = MessageHelper.buildSummary(message, false);
        this.quoteType = MessageHelper.getMessageType(message);
        this.expandData = MessageHelper.getQuoteExpandData(message);
    }

    public String getQuoteContent() {
        return quoteContent;
    }

    public QuoteExpandData getExpandData() {
        return expandData;
    }

    /**
     * Serializes with underscore-prefixed keys that match the ones parseData reads; on a
     * JSONException an empty string is returned instead.
     */
    @Override
    public String buildData() {
        try {
            return new JSONObject()
                    .put("_csid", csid)
                    .put("_quoteUserId", quoteUserId)
                    .put("_quoteContentStr", quoteContent)
                    .put("_quoteType", quoteType)
                    .put("_quoteExpandData", GsonUtils.INSTANCE.getGson().toJson(expandData))
                    .toString();
        } catch (JSONException e) {
        }
        return "";
    }

    public int getQuoteType() {
        return quoteType;
    }

    /**
     * 获取引用消息的出处CSID
     */
    public long getCsid() {
        return csid;
    }

    public void setQuoteType(int quoteType) {
        this.quoteType = quoteType;
    }

    /**
     * 获取被引用的用户ID
     */
    public int getUserId() {
        return quoteUserId;
    }

    /**
     * If data is not valid JSON the JSONObject constructor throws before any assignment, so all
     * fields keep their previous values; missing keys fall back to 0 or an empty string.
     */
    @Override
    public void parseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            csid = jsonObject.optLong("_csid");
            quoteUserId = jsonObject.optInt("_quoteUserId");
            quoteContent = jsonObject.optString("_quoteContentStr");
            quoteType = jsonObject.optInt("_quoteType");
            expandData = GsonUtils.INSTANCE.getGson().fromJson(jsonObject.optString("_quoteExpandData"), QuoteExpandData.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
