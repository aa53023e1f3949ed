/*
 * Converts a pet receive notification between JSON and a mutable holder using org.json, and both
 * directions share the same ten keys. The three name properties are backed by private nullable
 * fields. They read back as an empty string when unset, so callers never get null from them even
 * though their type is `String?`.
 */
package pet.model

import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject

class PetReceiveNotify {

    private var mPetName: String? = null
    private var mUserName: String? = null
    private var mPeerName: String? = null

    var showId = 0
    var type = 0// 宠物种类
    var petName: String?
        get() = mPetName ?: ""
        set(value) {
            mPetName = value
        }
    var petId = 0
    var reasonType = 0
    var notifyTime: Long = 0//发送时间
    var userId = 0
    var userName: String?
        get() = mUserName ?: ""
        set(value) {
            mUserName = value
        }
    var peerId = 0
    var peerName: String?
        get() = mPeerName ?: ""
        set(value) {
            mPeerName = value
        }

    companion object {

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonToObject(json: String?): PetReceiveNotify? {
            // Null or empty input returns null. Absent numeric keys become 0, and malformed text
            // throws `JSONException`.
            return if (TextUtils.isEmpty(json)) null else  JSONObject(json).run {
                PetReceiveNotify().also {
                    it.petId = optInt("_petID")
                    it.showId = optInt("_showID")
                    it.type = optInt("_petType")
                    // `optString` yields an empty string for an absent key, so each name is set to
                    // a non-null value here.
                    it.petName = optString("_petName")
                    it.reasonType = optInt("_reason")
                    it.notifyTime = optLong("_sendDT")
                    it.userId = optInt("_userID")
                    it.userName = optString("_userName")
                    it.peerId = optInt("_peerID")
                    it.peerName = optString("_peerName")
                }
            }
        }

        @JvmStatic
        fun objectToJson(petReceiveNotify: PetReceiveNotify): String = JSONObject(LinkedHashMap<String, Any?>().apply {
            put("_petID", petReceiveNotify.petId)
            put("_showID", petReceiveNotify.showId)
            put("_petType", petReceiveNotify.type)
            put("_petName", petReceiveNotify.petName)
            put("_reason", petReceiveNotify.reasonType)
            put("_sendDT", petReceiveNotify.notifyTime)
            put("_userID", petReceiveNotify.userId)
            put("_userName", petReceiveNotify.userName)
            put("_peerID", petReceiveNotify.peerId)
            put("_peerName", petReceiveNotify.peerName)
        }).toString()
    }
}
