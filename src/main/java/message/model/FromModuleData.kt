/*
 * Message payload of type 47 recording which entry point a message came from, as an int under
 * "fm".
 */
package message.model

import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

class FromModuleData : MessageData {
    /**
     * Each FROM value is the int stored under "fm". The numbers are not declared in order, and 5
     * sits at the end as COME_CONSTELLATION_MATCH.
     */
    companion object {
        const val FROM_DEFAULT = 0
        const val FROM_MEET = 1
        const val FROM_ROOM = 2
        const val FROM_MOMENT = 3
        const val FROM_MASK_PARTY = 4
        const val FROM_HEART_TIME = 7
        const val FROM_OFFICIAL = 6 // 官方
        const val START_ACTIVITY_WITH_PENDING_MOMENT = 8    //原创动态
        const val START_ACTIVITY_WITH_PENDING_MOMENT_ECHO = 9    //回声
        const val FIELD_FROM_MODULE = "fm"
        const val COME_CONSTELLATION_MATCH = 5 //星座速配
    }

    /**
     * Starts as 0, the same value as FROM_DEFAULT.
     */
    var fromModule: Int = 0

    constructor() : super(47)

    constructor(fromModule: Int) : super(47) {
        this.fromModule = fromModule
    }

    /**
     * On a JSONException it logs the error and returns an empty string instead of JSON.
     */
    override fun buildData(): String {
        return try {
            val json = JSONObject()
            json.put(FIELD_FROM_MODULE, fromModule)
            json.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            Logger2.error("Message.Data: Build FromModuleData Error", false)
            ""
        }
    }

    /**
     * A null input is replaced by empty text, which is not a JSON object, so a JSONException is
     * logged and fromModule stays unchanged. If only "fm" is missing, fromModule becomes 0.
     */
    override fun parseData(dataStr: String?) {
        try {
            val json = JSONObject(dataStr ?: "");
            fromModule = json.optInt(FIELD_FROM_MODULE, 0);
        } catch (e: JSONException) {
            e.printStackTrace()
            Logger2.error("Message.Data: parse FromModuleData Error", false)
        }
    }
}
