/*
 * Handles chat room feature replies for seat vibes, praise rank rewards and owned room scenes,
 * forwarding parsed data to one shared PraiseRewardHandler. Each method acts only on code 0 and
 * builds its data with org.json or Gson. The methods differ on other codes: one toasts, one
 * ignores the reply, and one forwards an empty list.
 */
package api.cpp.response

import toast.ToastUtils

import app.context.AppContext

import chatroom.core.model.FunRoomSceneStateListBean
import chatroom.core.model.NotifyPraiseRankReward
import chatroom.core.model.SeatVibes

import cn.velmeria.pengpeng.R

import app.apiurl.GsonUtils

import com.google.gson.Gson

import cn.velmeria.lmkit.utils.runQuietly

import app.chatroom.room.PraiseRewardHandler

import java.util.ArrayList

import org.json.JSONObject

/**
 * 房间功能响应处理类
 */
object FunRoomResponse {

    private val gson: Gson = GsonUtils.gson
    private val responseImpl = PraiseRewardHandler()

    /**
     * 成员座位氛围效果
     * @param json 包含 _opType 与 _list
     */
    @JvmStatic
    fun onMemberSeatVibes(code: Int, json: String) {
        // A nonzero code shows a toast in any process and never calls the handler.
        if (code == 0) {
            runQuietly {
                val jsonObject = JSONObject(json)
                // Defaults to 0 when `_opType` is absent.
                val opType = jsonObject.optInt("_opType")
                val jsonArray = jsonObject.optJSONArray("_list")
                val temp = ArrayList<SeatVibes>()
                if (jsonArray != null && jsonArray.length() > 0) {
                    val len = jsonArray.length()
                    for (i in 0 until len) {
                        val sub = jsonArray.optJSONObject(i)
                        if (sub != null) {
                            // Each entry is turned back into a string and parsed by Gson. A null
                            // result fails the !! check, which ends the whole update inside
                            // runQuietly before the handler is called.
                            val vibes = GsonUtils.gson.fromJson(sub.toString(), SeatVibes::class.java)
                            temp.add(vibes!!)
                        }
                    }
                }
                // Runs with an empty list when `_list` is missing or empty.
                responseImpl.onVibesUpdated(code, opType, temp)
            }
        } else {
            ToastUtils.showTextDefault(AppContext.getString(R.string.vst_string_chat_room_status_error_tip))
        }
    }

    /**
     * 通知房间点赞榜冠军奖励信息
     */
    @JvmStatic
    fun onNotifyChatroomPraiseRankReward(code: Int, json: String) {
        // Nonzero codes are ignored without any call or toast.
        if (code == 0) {
            runQuietly {
                val data = gson.fromJson(json, NotifyPraiseRankReward::class.java)
                responseImpl.onPraiseRankReward(code, data!!)
            }
        }
    }

    /**
     * 查询我的房间场景列表
     */
    @JvmStatic
    fun onQueryMyRoomSceneList(code: Int, json: String) {
        if (code == 0) {
            try {
                val jsonArray = JSONObject(json).optJSONArray("_list")
                val bean = ArrayList<FunRoomSceneStateListBean>()
                if (jsonArray != null && jsonArray.length() > 0) {
                    val len = jsonArray.length()
                    for (i in 0 until len) {
                        val item = jsonArray.optJSONObject(i)
                        if (item != null) {
                            // `_duration` is read as the remaining time; a missing field yields 0.
                            val sceneId = item.optInt("_roomSceneID")
                            val leftTime = item.optInt("_duration")
                            bean.add(FunRoomSceneStateListBean(sceneId, leftTime))
                        }
                    }
                }
                // This call is inside the try, so a malformed body results in no handler call at
                // all.
                responseImpl.submitTransaction(code, bean)
            } catch (ex: Exception) {
            }
        } else {
            // A nonzero code still reaches the handler, with an empty list.
            responseImpl.submitTransaction(code, mutableListOf<Any>())
        }
    }
}
