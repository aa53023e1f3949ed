/*
 * Message payload of type 14 that writes only bubbleId to a one-key JSON object under "bb" and
 * reads it back. Duration, timestamp and isNew stay on the instance and are not part of the JSON.
 */
package message.model

import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

class BubbleData : MessageData {
    var bubbleId: Int = 0
    var duration: Long = 0 //气泡使用时间
    var timestamp: Long = 0
    var isNew: Boolean = false

    constructor() : super(14)

    constructor(bubbleId: Int) : super(14) {
        this.bubbleId = bubbleId
    }

    /**
     * Delegates to the single-argument constructor, so the message type and bubbleId are set
     * before isNew.
     */
    constructor(bubbleId: Int, isNew: Boolean) : this(bubbleId) {
        this.isNew = isNew
    }

    override fun buildData(): String {
        return try {
            val json = JSONObject()
            json.put(FIELD_BUBBLE_ID, bubbleId)
            json.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            Logger2.error("Message.Data: Build BubbleData Error", false)
            ""
        }
    }

    /**
     * If the text is not JSON or lacks "bb", getInt throws and bubbleId keeps its previous value.
     */
    override fun parseData(dataStr: String) {
        try {
            val json = JSONObject(dataStr)
            bubbleId = json.getInt(FIELD_BUBBLE_ID)
        } catch (e: JSONException) {
            e.printStackTrace()
            Logger2.error("Message.Data: parse BubbleData Error", false)
        }
    }

    companion object {
        private const val FIELD_BUBBLE_ID = "bb"
    }
}
