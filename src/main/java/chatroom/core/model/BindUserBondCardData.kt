/*
 * Carries a card title and two user names with a card id as a message payload. Its fields are
 * written to JSON under short keys and read back into the same instance. buildData and parseData
 * must keep the same keys (t, na, nb, nid) so that each can read what the other writes.
 */
package chatroom.core.model

import androidx.annotation.Keep
import message.model.MessageData
import org.json.JSONException
import org.json.JSONObject
import logging.Logger2

@Keep
data class BindUserBondCardData(var title: String = "",  //羁绊卡的标题
                                var nameA: String = "",
                                var nameB: String = "",
                                var bindCardId: Int = 0)      //羁绊卡id
    : MessageData(69) {

    /**
     * On a JSON error this logs the failure and returns an empty string instead of throwing.
     */
    override fun buildData(): String {
        return try {
            val json = JSONObject()
            json.put("t", title)
            json.put("na", nameA)
            json.put("nb", nameB)
            json.put("nid", bindCardId)
            json.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            Logger2.error("Message.Data: Build BindUserBondCardData Error", false)
            ""
        }
    }

    /**
     * Null or empty input leaves every field unchanged. Missing keys fall back through the opt
     * getters to an empty string or 0, which overwrites the earlier values.
     */
    override fun parseData(data: String?) {
        runCatching {
            if (null == data || data.isEmpty()) {
                return
            }
            try {
                val json = JSONObject(data)
                title = json.optString("t")
                nameA = json.optString("na")
                nameB = json.optString("nb")
                bindCardId = json.optInt("nid")
            } catch (e: JSONException) {
                e.printStackTrace()
                Logger2.error("Message.Data: parse BindUserBondCardData Error", false)
            }
        }
    }
}
