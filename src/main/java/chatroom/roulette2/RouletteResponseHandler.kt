package chatroom.roulette2

import chatroom.roulette.model.result.MemberRouletteRaiseResult
import chatroom.roulette.model.result.RouletteConfigResult
import chatroom.roulette.model.result.RouletteGameResult
import chatroom.roulette.model.result.RouletteJoinFailResult
import chatroom.roulette.model.result.RouletteMemberChangeResult
import chatroom.roulette.model.result.RouletteRaiseResult
import chatroom.roulette.model.result.RouletteStateResult
import cn.velmeria.common.support.transmgr.TransactionManager
import logging.Logger2
import client.ClientHolder

/**
 * Routes decoded roulette callbacks to the room roulette and the round held by ClientHolder. A null
 * result means decoding failed: it is logged and nothing is forwarded.
 */
class RouletteResponseHandler {

    companion object {
        private const val TAG = "RouletteResponse"
    }
    
    /**
     * Logs the given callback label, for example "onMemberRouletteState decode fail".
     */
    private fun logDecodeFailure(methodName: String) {
        logMessage("$methodName decode fail")
    }
    
    private fun logMessage(message: String) {
        Logger2.log(TAG, message)
    }

    fun onRouletteStart(gameId: Int) {
    }

    fun onRouletteReset() {
        ClientHolder.roulette.onDismiss()
    }

    /**
     * The master left the roulette: the room side goes back to idle.
     */
    fun onRouletteIdle(code: Int) {
        ClientHolder.roulette.onExit()
    }

    fun onRouletteSeat(numbers: Int) {
    }

    fun onRouletteTimeout(remainSeconds: Int) {
    }

    fun onMemberState(result: RouletteStateResult?) {
        if (result == null) {
            logDecodeFailure("onMemberRouletteState")
            return
        }
        // One state result goes to the room roulette, then the round, then the room's
        // single-member result check, in that order.
        ClientHolder.roulette.onStateResult(result)
        ClientHolder.game.onStateResult(result)
        ClientHolder.roulette.onSingleMemberResult(result)
    }

    fun onSelfJoin(errorCode: Int, result: RouletteJoinFailResult?) {
        // When decoding fails, errorCode is dropped along with the result, so the player gets no
        // join outcome.
        if (result == null) {
            logDecodeFailure("onSelfJoinRoulette")
            return
        }
        ClientHolder.game.joinFailed(errorCode, result)
    }

    fun onRaise(errorCode: Int, result: RouletteRaiseResult?) {
        if (result == null) {
            logDecodeFailure("onRaiseRoulette")
            return
        }
        ClientHolder.game.onRaised(errorCode, result)
    }

    fun onQueryConfig(result: RouletteConfigResult?) {
        if (result == null) {
            logDecodeFailure("onQueryRoulette")
            return
        }
        // Completes the pending transaction under this key and hands it the decoded config.
        TransactionManager.endTransaction("FETCH_ROULETTE_CONFIG_TRANSACTION_KEY", result)
    }

    fun onInvite(errorCode: Int, result: RouletteJoinFailResult?) {
        if (result == null) {
            logDecodeFailure("onInviteRoulette")
            return
        }
        ClientHolder.roulette.onJoinFailed(errorCode, result)
    }

    fun onMemberChange(result: RouletteMemberChangeResult?) {
        if (result == null) {
            logDecodeFailure("onMemberRouletteChg")
            return
        }
        // Both sides get the change, the room first.
        ClientHolder.roulette.onMemberChanged(result)
        ClientHolder.game.onMemberChange(result)
    }

    fun onMemberRaise(result: MemberRouletteRaiseResult?) {
        if (result == null) {
            logDecodeFailure("onMemberRaiseRoulette")
            return
        }
        ClientHolder.game.onRaiseResult(result)
    }

    fun onMemberResult(result: RouletteGameResult?) {
        if (result == null) {
            logDecodeFailure("onMemberRouletteResult")
            return
        }
        ClientHolder.game.onGameResult(result)
    }
}
