/*
 * Message payload of type 48 describing a quoted message. Its text, sequence id and author uid go
 * to and from a flat JSON object under the exp_ keys.
 */
package message.model

import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

/**
 * 引用的消息的文本内容：exp_c
 * 引用的消息的seqID：exp_id
 * 引用的消息的uid：exp_uid
 */
class ExpectData (
    var userId: Int = 0,
    var expectId: Long = 0,
    var expectText: String = "",
) : MessageData(48) {

    companion object {
        const val FIELD_TEXT = "exp_c"
        const val FIELD_ID = "exp_id"
        const val FILED_USER_ID = "exp_uid"
    }

    /**
     * Writes all three keys. If a JSONException occurs, it logs the error and returns an empty
     * string.
     */
    override fun buildData(): String {
        try {
            val json = JSONObject()
            json.put(FIELD_TEXT, expectText)
            json.put(FIELD_ID, expectId)
            json.put(FILED_USER_ID, userId)
            return json.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            Logger2.error("Message.Data: Build ExpectData Error", false)
            return ""
        }
    }

    /**
     * exp_c is required: if it is absent, getString throws before the id and uid are read, so
     * those keep their old values. When only the id or uid is absent, optLong or optInt gives 0.
     */
    override fun parseData(dataStr: String?) {
        try {
            val json = JSONObject(dataStr);
            expectText = json.getString(FIELD_TEXT);
            expectId = json.optLong(FIELD_ID);
            userId = json.optInt(FILED_USER_ID);
        } catch (e: JSONException) {
            e.printStackTrace()
            Logger2.error("Message.Data: parse ExpectData Error", false)
        }
    }
}
