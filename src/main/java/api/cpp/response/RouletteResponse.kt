/*
 * Maps roulette callbacks from the server to RouletteResponseHandler calls, parsing the JSON body
 * with the shared Gson instance when the handler takes a model. Broadcasts about other members
 * pass only the parsed data, while most replies to the player's own requests also pass the result
 * code. The member-change and state handlers first call ChatRoomResponse.removeResponsIfNeed with
 * RECONNECT_KEY, so either update clears whatever is held under that key.
 */
package api.cpp.response

import app.apiurl.GsonUtils

import chatroom.roulette2.RouletteResponseHandler

import chatroom.roulette.model.result.MemberRouletteRaiseResult
import chatroom.roulette.model.result.RouletteConfigResult
import chatroom.roulette.model.result.RouletteGameResult
import chatroom.roulette.model.result.RouletteJoinFailResult
import chatroom.roulette.model.result.RouletteMemberChangeResult
import chatroom.roulette.model.result.RouletteRaiseResult
import chatroom.roulette.model.result.RouletteStateResult

object RouletteResponse {
    private val gson = GsonUtils.gson
    private val responseImpl = RouletteResponseHandler()

    /**
     * This is the key passed to ChatRoomResponse.removeResponsIfNeed by the two live-update
     * handlers below.
     */
    const val RECONNECT_KEY = "onRouletteWinnerGame"

    /** 有用户下注成功广播 */
    @JvmStatic
    fun onMemberRaiseRoulette(resultCode: Int, json: String) {
        // resultCode is neither checked nor forwarded, so the body is parsed and dispatched the
        // same way on failure.
        val data = gson.fromJson(json, MemberRouletteRaiseResult::class.java)
        responseImpl.onMemberRaise(data)
    }

    /** 下注数据更新 */
    @JvmStatic
    fun onMemberRouletteChg(resultCode: Int, json: String) {
        ChatRoomResponse.removeResponsIfNeed(RECONNECT_KEY)
        val data = gson.fromJson(json, RouletteMemberChangeResult::class.java)
        responseImpl.onMemberChange(data)
    }

    /** 游戏结果通知 */
    @JvmStatic
    fun onMemberRouletteResult(resultCode: Int, json: String) {
        val data = gson.fromJson(json, RouletteGameResult::class.java)
        responseImpl.onMemberResult(data)
    }

    /** 转盘状态变化广播 */
    @JvmStatic
    fun onMemberRouletteState(resultCode: Int, json: String) {
        ChatRoomResponse.removeResponsIfNeed(RECONNECT_KEY)
        val data = gson.fromJson(json, RouletteStateResult::class.java)
        responseImpl.onMemberState(data)
    }

    /** 其它人结束转盘 */
    @JvmStatic
    fun onMemberStopRoulette(resultCode: Int, json: String) {
        // The stop broadcast and the exit reply ignore the json body entirely.
        responseImpl.onRouletteReset()
    }

    /** 退出转盘 */
    @JvmStatic
    fun onSelfExitRoulette(resultCode: Int, json: String) {
        responseImpl.onRouletteIdle(resultCode)
    }

    /** 邀请游戏返回 */
    @JvmStatic
    fun onSelfInviteRoulette(resultCode: Int, json: String) {
        // Invite and join replies both parse RouletteJoinFailResult, whatever the result code.
        val data = gson.fromJson(json, RouletteJoinFailResult::class.java)
        responseImpl.onInvite(resultCode, data)
    }

    /** 加入游戏返回 */
    @JvmStatic
    fun onSelfJoinRoulette(resultCode: Int, json: String) {
        val data = gson.fromJson(json, RouletteJoinFailResult::class.java)
        responseImpl.onSelfJoin(resultCode, data)
    }

    /** 查询游戏配置返回 */
    @JvmStatic
    fun onSelfQueryRoulette(resultCode: Int, json: String) {
        val data = gson.fromJson(json, RouletteConfigResult::class.java)
        // onQueryConfig receives no result code, so a failed query shows up only through the
        // parsed data.
        responseImpl.onQueryConfig(data)
    }

    /** 下注回调 */
    @JvmStatic
    fun onSelfRaiseRoulette(resultCode: Int, json: String) {
        val data = gson.fromJson(json, RouletteRaiseResult::class.java)
        responseImpl.onRaise(resultCode, data)
    }

    /** 开始转盘回调 */
    @JvmStatic
    fun onSelfStartRoulette(resultCode: Int, json: String) {
        // The start and stop replies forward only the code, to onRouletteTimeout and
        // onRouletteSeat respectively.
        responseImpl.onRouletteTimeout(resultCode)
    }

    /** 结束转盘回调 */
    @JvmStatic
    fun onSelfStopRoulette(resultCode: Int, json: String) {
        responseImpl.onRouletteSeat(resultCode)
    }
}
