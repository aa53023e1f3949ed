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
import roulette.ClientHolder

/**
 * Routes decoded roulette callbacks to the dealer and player clients from ClientHolder. A null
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
        ClientHolder.dealer().onDealerGameReset()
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
        // One state result goes to the dealer, then the player, then the dealer's round-number
        // handler, in that order.
        ClientHolder.dealer().onDealerStateUpdate(result)
        ClientHolder.player().onPlayerStateUpdate(result)
        ClientHolder.dealer().onDealerRoundNumberChanged(result)
    }

    fun onSelfJoin(errorCode: Int, result: RouletteJoinFailResult?) {
        // When decoding fails, errorCode is dropped along with the result, so the player gets no
        // join outcome.
        if (result == null) {
            logDecodeFailure("onSelfJoinRoulette")
            return
        }
        ClientHolder.player().onPlayerJoinResult(errorCode, result)
    }

    fun onRaise(errorCode: Int, result: RouletteRaiseResult?) {
        if (result == null) {
            logDecodeFailure("onRaiseRoulette")
            return
        }
        ClientHolder.player().onPlayerRaiseResult(errorCode, result)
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
        ClientHolder.dealer().onDealerInviteResult(errorCode, result)
    }

    fun onMemberChange(result: RouletteMemberChangeResult?) {
        if (result == null) {
            logDecodeFailure("onMemberRouletteChg")
            return
        }
        // Both sides get the change, dealer first.
        ClientHolder.dealer().onDealerMemberChange(result)
        ClientHolder.player().onPlayerMemberChange(result)
    }

    fun onMemberRaise(result: MemberRouletteRaiseResult?) {
        if (result == null) {
            logDecodeFailure("onMemberRaiseRoulette")
            return
        }
        ClientHolder.player().onPlayerMemberRaise(result)
    }

    fun onMemberResult(result: RouletteGameResult?) {
        if (result == null) {
            logDecodeFailure("onMemberRouletteResult")
            return
        }
        ClientHolder.player().onPlayerGameResult(result)
    }
}
