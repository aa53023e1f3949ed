/*
 * Parses the server's family-battle callbacks with the shared Gson instance and forwards each
 * model, usually with its result code, to one ObvaNorCallbacks instance. Most handlers parse the
 * body whatever the code. Only the system-notify handler checks for 0, and it otherwise drops the
 * message. The member-rank handler walks the raw JSON by hand to build (userID, score) pairs.
 */
package api.cpp.response

import app.apiurl.GsonUtils
import app.obvanor.ObvaNorCallbacks

import chatroom.obvanor.model.FamilyBattleSituationChangeModel
import chatroom.obvanor.model.ObvaNorBoxOpenModel
import chatroom.obvanor.model.ObvaNorStateModel
import chatroom.obvanor.model.ObvaNorSysNotifyModel

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import org.json.JSONObject

/**
 * 房间部落战api回调处理
 */
object RoomObvaNorResponse {
    private val gson = GsonUtils.gson
    private val roomObvaNorResponseImpl = ObvaNorCallbacks()

    /** 服务端通知，攻守双方数据变化 */
    @JvmStatic
    fun onFamilyBattleSituationChanged(resultCode: Int, json: String) {
        // The body is parsed even when resultCode is non-zero, so an error reply must still parse
        // as this model.
        val situation = gson.fromJson(json, FamilyBattleSituationChangeModel::class.java)
        roomObvaNorResponseImpl.onSituationChanged(resultCode, situation)
    }

    /** 服务端通知，部落战状态变化 */
    @JvmStatic
    fun onFamilyBattleStateChanged(resultCode: Int, json: String) {
        val state = gson.fromJson(json, ObvaNorStateModel::class.java)
        // recvTime is set to the local time of receipt before the callback runs, so the callback
        // can read it.
        state.recvTime = System.currentTimeMillis()
        roomObvaNorResponseImpl.onWarStateChanged(resultCode, state)
    }

    /** 部落战系统消息 */
    @JvmStatic
    fun onFamilyBattleSysNotifyID(resultCode: Int, json: String) {
        if (resultCode == 0) {
            val sysNotify = gson.fromJson(json, ObvaNorSysNotifyModel::class.java)
            roomObvaNorResponseImpl.onSysNotify(sysNotify)
        }
    }

    /** 服务端通知，打开宝箱 */
    @JvmStatic
    fun onOpenFamilyBattleBox(resultCode: Int, json: String) {
        val boxOpenModel = gson.fromJson(json, ObvaNorBoxOpenModel::class.java)
        roomObvaNorResponseImpl.onBoxOpened(resultCode, boxOpenModel)
    }

    /** 查询部落战成员积分排行 */
    @JvmStatic
    fun onQueryFamilyBattleMemberRank(resultCode: Int, json: String) {
        val jObj = JSONObject(json)
        // If _list is missing, optJSONArray gives null and the list stays empty.
        val jArray = jObj.optJSONArray("_list")
        // optInt yields 0 when _familyID is missing.
        val familyId = jObj.optInt("_familyID")
        val list = ArrayList<Pair<Int, Int>>()
        // Each member object is read into a map so its fields can be looked up by key.
        val type = object : TypeToken<Map<String?, Int?>?>() {}.type
        var i = 0
        val count = jArray?.length() ?: 0
        while (i < count) {
            val memberJson = jArray.getJSONObject(i)
            val map = gson.fromJson<Map<String, Int>>(memberJson.toString(), type)
            // getValue throws if _userID or _score is absent, and nothing here catches that. Extra
            // keys are ignored, e.g. {"_userID":12,"_score":300,"x":1} becomes Pair(12, 300).
            val userID = map.getValue("_userID").toInt()
            val score = map.getValue("_score").toInt()
            list.add(Pair(userID, score))
            i++
        }
        roomObvaNorResponseImpl.onUsersLoaded(resultCode, familyId, list)
    }
}
