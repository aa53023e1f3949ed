/*
 * Sends roulette requests through PpcpBridge, and most carry no fields. joinRoulette sends one
 * Int. inviteRoulette is the only call that passes a Gson JSON string through PpcpBridge.request
 * instead of a map.
 */
package app.request

import app.bridge.PpcpBridge
import chatroom.roulette.model.request.InviteRouletteRequest
import app.apiurl.GsonUtils

object RouletteRequest {

    fun queryRoulette() {
        PpcpBridge.requestWithMap("queryRoulette", null)
    }

    fun startRoulette() {
        PpcpBridge.requestWithMap("startRoulette", null)
    }

    fun inviteRoulette(inviteRouletteRequest: InviteRouletteRequest) {
        PpcpBridge.request("inviteRoulette", GsonUtils.getGson().toJson(inviteRouletteRequest))
    }

    fun stopRoulette() {
        PpcpBridge.requestWithMap("stopRoulette", null)
    }

    fun joinRoulette(joinType: JoinType) {
        PpcpBridge.requestWithMap("joinRoulette", mapOf("_joinType" to joinType.value))
    }

    fun exitRoulette() {
        PpcpBridge.requestWithMap("exitRoulette", null)
    }

    fun raiseRoulette() {
        PpcpBridge.requestWithMap("raiseRoulette", null)
    }

    /**
     * The Int value, 0 or 1, is what goes out as "_joinType".
     */
    enum class JoinType(val value: Int) {
        NORMAL(0),
        FORCE(1)
    }

}
