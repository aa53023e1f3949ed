/*
 * Handles room topic and tag callbacks. It parses JSON replies into a search result, a label list
 * or a topic model, and hands each to one RoomTopicEventHandler with its result code. The tag-list
 * handler packs paging cursors into a SearchResultInfo. The label query drops labels whose names
 * are empty or not allowed by GameLimitManager.
 */
package api.cpp.response

import app.apiurl.GsonUtils
import app.chatroom.room.GameLimitManager

import chatroom.core.model.Room
import chatroom.roomlist.model.RecommendChatroomListModel
import chatroom.roomtopic.RoomTopicEventHandler
import chatroom.roomtopic.model.RoomLabel
import chatroom.roomtopic.model.RoomTopicLabel

import org.json.JSONException
import org.json.JSONObject

import search.model.SearchResultInfo

object RoomResponse {
    private val gson = GsonUtils.gson
    private val topicResponseImpl = RoomTopicEventHandler()

    /** 获取标签频道列表 */
    @JvmStatic
    fun onGetTagChatroomList(resultCode: Int, json: String) {
        try {
            val data = JSONObject(json)
            val searchResultInfo = SearchResultInfo<Room>()
            searchResultInfo.resultInfoList.addAll(RecommendChatroomListModel.json2List(data.optJSONArray("_list")))
            // _isEnd 0 means more pages remain. A missing field also reads as 0, and so counts as
            // having more.
            searchResultInfo.isHasMore = data.optInt("_isEnd") == 0
            searchResultInfo.searchWord = data.optString("_tagName")
            // Joins the last sequence ID and the last room ID into one cursor. For example,
            // _lasterSeqID 500 and _lasterRoomID 42 give "500_42", and missing fields give "0_0".
            searchResultInfo.symbol = data.optLong("_lasterSeqID")
                .toString() + "_" + data.optInt("_lasterRoomID")
            searchResultInfo.type = data.optInt("_seqID")
            searchResultInfo.setIsIdSearch(0)
            topicResponseImpl.endSearchTransaction(resultCode, searchResultInfo)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /** 查询可设置的频道标签 */
    @JvmStatic
    fun onQueryChatroomTagPower(resultCode: Int, json: String) {
        // getJSONArray throws if _list is absent, and this method has no try block, so the
        // exception reaches the caller.
        val jArray = JSONObject(json).getJSONArray("_list")
        val result = ArrayList<RoomLabel>()
        var i = 0
        val count = jArray.length()
        while (i < count) {
            val jobj = jArray.getJSONObject(i)
            val label = gson.fromJson(jobj.toString(), RoomLabel::class.java)
            // A label is kept only when its name is non-empty and GameLimitManager allows it. Kept
            // labels stay in JSON array order.
            if (label != null &&
                label.labelName != null &&
                label.labelName.length > 0 &&
                GameLimitManager.isLabelAllowed(label!!.labelName)
            ) {
                result.add(label)
            }
            i++
        }
        topicResponseImpl.onLabelsUpdated(resultCode, result)
    }

    /** 自身，修改话题(主动) */
    @JvmStatic
    fun onSelfChangeChatRoomTips(resultCode: Int, json: String) {
        try {
            val jObj = JSONObject(json)
            val tips = jObj.optString("_tips")
            // optString and optInt fall back to "" and 0 when the fields are missing.
            val duration = jObj.optInt("_forbidDuration")
            topicResponseImpl.onTopicForbidden(resultCode, tips, duration)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /** 服务端通知，话题变化(被动) */
    @JvmStatic
    fun onTipsChanged(resultCode: Int, json: String) {
        val data = gson.fromJson(json, RoomTopicLabel::class.java)
        topicResponseImpl.onCurrentLabelSaved(resultCode, data)
    }
}
