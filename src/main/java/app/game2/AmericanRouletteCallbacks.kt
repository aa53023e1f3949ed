package app.game2

import api.web.HttpResult
import chatroom.americanroulette.model.AmericanRouletteConfigResult
import chatroom.americanroulette.model.AmericanRouletteGameResult
import chatroom.americanroulette.model.AmericanRouletteGameResultList
import chatroom.americanroulette.model.AmericanRouletteRaiseResult
import chatroom.americanroulette.model.AmericanRouletteRankList
import chatroom.americanroulette.model.AmericanRouletteStateResult
import chatroom.americanroulette.model.RaiseAmericanRouletteResult
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import transaction.keys.AmericanRouletteKeys

/**
 * Receives the American roulette replies (api.cpp.response.AmericanRouletteResponse): pushes from
 * the room (members' raises, the state, the result) go to the room's game presenter as messages, and
 * the answers to the user's own requests end the transactions the requesting view models wait on
 * (AmericanRouletteKeys), with the parsed object in the HttpResult (null on failure).
 */
class AmericanRouletteCallbacks {

    private fun endTransaction(key: String, success: Boolean, resultObject: Any?) {
        val result = HttpResult(success)
        result.setObject(resultObject)
        TransactionManager.endTransaction(key, result)
    }

    /** The members who raised in this round; null when the push could not be read. */
    fun onMemberRaise(result: AmericanRouletteRaiseResult?) {
        result ?: return
        AmericanRouletteManager.log("member raise: ${result.list.size}")
        // The room's game presenter (RoomGameSubPresenter) publishes it on the main thread.
        MessageProxy.sendMessage(40810003, result)
    }

    /** The winning number and rewards of the round. */
    fun onMemberResult(result: AmericanRouletteGameResult?) {
        result ?: return
        AmericanRouletteManager.log("result: ${result.result}")
        MessageProxy.sendMessage(40810002, result)
    }

    /** The room's roulette state (step, remaining duration, stop flag): the presenter shows the entrance and the dialog. */
    fun onMemberState(result: AmericanRouletteStateResult?) {
        result ?: return
        AmericanRouletteManager.log("state: step ${result.step}, stop ${result.isStop}")
        MessageProxy.sendMessage(40810001, result)
    }

    fun onGetResultList(success: Boolean, list: AmericanRouletteGameResultList?) {
        endTransaction(AmericanRouletteKeys.getResultListKey(), success, list)
    }

    fun onGetUserRank(success: Boolean, rank: AmericanRouletteRankList?) {
        endTransaction(AmericanRouletteKeys.getUserRankKey(), success, rank)
    }

    fun onQueryConfig(config: AmericanRouletteConfigResult?) {
        endTransaction(AmericanRouletteKeys.getConfigKey(), config != null, config)
    }

    fun onSelfRaise(success: Boolean, result: RaiseAmericanRouletteResult?) {
        endTransaction(AmericanRouletteKeys.getRaiseKey(), success, result)
    }

    /** The answer to the owner's start request; the waiting side reads the flag as the object. */
    fun onStart(success: Boolean) {
        endTransaction(AmericanRouletteKeys.getStartKey(), success, success)
    }

    fun onStop(success: Boolean) {
        endTransaction(AmericanRouletteKeys.getStopKey(), success, success)
    }
}
