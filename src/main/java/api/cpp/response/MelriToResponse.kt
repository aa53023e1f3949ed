/*
 * Turns server JSON replies about MelriTo rewards and bonus lists into model objects and hands
 * them to one MelriToSender. A reward is also forwarded to the ornament or bubble purchase
 * handler, depending on its type. Any exception in a try block is reported to the sender as
 * JSON_PARSE_ERROR with a null result.
 */
package api.cpp.response

import app.apiurl.GsonUtils

import cn.velmeria.common.torvedor.base.manager.MasterManager

import ornament.cache.OrnamentHelper

import ui.MelriToSender

import melriTo.model.GetMelriToResult
import melriTo.model.MelriToDynamicResult

import org.json.JSONObject

object MelriToResponse {
    /** json 解析失败时回调的错误码 */
    private const val JSON_PARSE_ERROR = -100001

    private val responseImpl = MelriToSender()

    /** 获取财富奖励 */
    @JvmStatic
    fun onGetMelriTo(resultCode: Int, json: String) {
        try {
            val result = GsonUtils.gson.fromJson(json, GetMelriToResult::class.java)
            // A null parse result throws here and is caught below, so the sender gets
            // JSON_PARSE_ERROR. The ornament is looked up only to supply _ornamentType, and a
            // missing ornament falls back to type 0.
            val ornament = OrnamentHelper.getStore().getOrnament(result!!.rewardID)
            responseImpl.sendMelriTo(resultCode, result)
            // Type 0 builds a fresh ornament payload with _payType 0. Type 1 copies every field of
            // the incoming json and adds the bubble keys. Any other type stops after sendMelriTo.
            if (result.rewardType == 0) {
                val data = JSONObject()
                data.put("_ornamentID", result.rewardID)
                data.put("_ornamentType", ornament?.ornamentType ?: 0)
                data.put("_payType", 0)
                data.put("_peerID", MasterManager.getMasterId())
                OrnamentResponse.onBuyOrnament(resultCode, data.toString())
            } else if (result.rewardType == 1) {
                val data = JSONObject(json)
                data.put("_bubbleID", result.rewardID)
                data.put("_peerID", MasterManager.getMasterId())
                BubbleResponse.onBuyMsgBubble(resultCode, data.toString())
            }
        } catch (e: Exception) {
            // This catch also covers exceptions thrown by the purchase forwarding, which runs
            // after sendMelriTo has already received the parsed result.
            responseImpl.sendMelriTo(JSON_PARSE_ERROR, null)
        }
    }

    /** 查询财富加成列表 */
    @JvmStatic
    fun onQueryMelriToList(resultCode: Int, json: String) {
        try {
            val result =
                GsonUtils.gson.fromJson(json, MelriToDynamicResult::class.java)
            responseImpl.sendMelriToList(resultCode, result)
        } catch (e: Exception) {
            // A parse failure here is reported through sendMelriToList.
            responseImpl.sendMelriToList(JSON_PARSE_ERROR, null)
        }
    }
}
