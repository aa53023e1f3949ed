/*
 * Converts a pet notification between a JSON string and a mutable holder of four fields, using
 * org.json rather than Gson. Both static methods use the same four keys, so `objectToJson` output
 * reads back unchanged through `jsonToObject`.
 */
package pet.model

import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject

class PetBackNotify {
    var petId = 0
    var petType = 0
    var mReasonType = 0
    var sendDt: Long = 0

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun jsonToObject(json: String): PetBackNotify? {
            // An empty string returns null, missing keys fall back to 0 through `optInt` and
            // `optLong`, and malformed text throws `JSONException`.
            return if (TextUtils.isEmpty(json)) null else  JSONObject(json).run {
                PetBackNotify().also {
                    it.petId = optInt("_petID")
                    it.petType = optInt("_petType")
                    it.sendDt = optLong("_sendDT")
                    it.mReasonType = optInt("_reason")
                }
            }
        }

        @JvmStatic
        fun objectToJson(petBackNotify: PetBackNotify): String = JSONObject(LinkedHashMap<String, Any?>().apply {
            put("_petID", petBackNotify.petId)
            put("_petType", petBackNotify.petType)
            put("_sendDT", petBackNotify.sendDt)
            put("_reason", petBackNotify.mReasonType)
        }).toString()
    }
}
