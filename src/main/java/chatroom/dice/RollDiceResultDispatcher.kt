/*
 * Routes server replies and pushes for the dice game to their consumers. In the on*, show and
 * dispatch methods, a result code of 0 means success and any other code is ignored. The
 * end*Transaction methods wrap the payload in an ApiResult and complete the TransactionManager
 * entry under the matching key. A requestTransaction waiting on that key, as in
 * RollDiceConfigManager, then gets its result. The send* methods forward raw results through
 * MessageProxy under fixed message ids.
 */
package chatroom.dice

import android.os.Bundle
import api.web.ApiResult
import app.popup2.PopupDialogHelper
import chatroom.rolldice.dialog.ApiPaths
import chatroom.rolldice.model.BetRewardCouponState
import chatroom.rolldice.model.ConsumeBoxState
import chatroom.rolldice.model.ConsumeChange
import chatroom.rolldice.model.MemberOpenGameBox
import chatroom.rolldice.model.NotifyGameBoxActive
import chatroom.rolldice.model.OpenRoomGameConsumeBox
import chatroom.rolldice.model.RaiseSicboResult
import chatroom.rolldice.model.RollDiceConfigResult
import chatroom.rolldice.model.RollDiceGameResult
import chatroom.rolldice.model.RollDiceGameResultList
import chatroom.rolldice.model.RollDiceRaiseResult
import chatroom.rolldice.model.RollDiceRankList
import chatroom.rolldice.model.RollDiceStateResult
import chatroom.rolldice.widget.NotifyGameBoxDialog
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import message.sender.MessageSender

class RollDiceResultDispatcher {
    fun dispatchOpenGameBox(result: Int, open: MemberOpenGameBox?) {
        // A successful reply with a null payload is dropped without a broadcast.
        if (result == 0 && open != null) {
            MessageSender.get().broadcastOpenGame(open)
        }
    }

    fun sendRaiseResult(raise: RollDiceRaiseResult?) {
        // The three send methods use 40790001 for state, 40790002 for game result and 40790003 for
        // raise, and receivers must listen for these exact ids.
        MessageProxy.sendMessage(40790003, raise)
    }

    fun sendGameResult(gameResult: RollDiceGameResult?) {
        MessageProxy.sendMessage(40790002, gameResult)
    }

    fun sendStateResult(stateResult: RollDiceStateResult?) {
        MessageProxy.sendMessage(40790001, stateResult)
    }

    fun onConsumeBoxState(result: Int, box: ConsumeBoxState?) {
        if (result == 0) {
            // Box state 0 clears GameBoxManager's loaded flag, and a null box still overwrites the
            // flow with an empty ConsumeBoxState.
            if (box != null && box.state == 0) {
                GameBoxManager.setLoaded(false)
            }
            GameBoxManager.getConsumeBoxState().value = box ?: ConsumeBoxState()
        }
    }

    fun onConsumeChange(result: Int, change: ConsumeChange?) {
        if (result == 0) {
            GameBoxManager.getConsumeChangeState().value = change ?: ConsumeChange()
        }
    }

    fun showGameBoxDialog(result: Int, notify: NotifyGameBoxActive?) {
        if (result == 0) {
            val dialog = NotifyGameBoxDialog()
            val bundle = Bundle()
            // A null notify still opens the dialog, with room id 0 and a null room name.
            bundle.putLong("room_id", notify?.roomID ?: 0L)
            bundle.putString("room_name", notify?.roomName)
            dialog.setArguments(bundle)
            // The dialog is shown from a coroutine on the main dispatcher, so this method can be
            // called from any thread.
            MainScope().launch {
                PopupDialogHelper.showDialog(dialog)
            }
        }
    }

    fun endOpenBoxTransaction(result: Int, open: OpenRoomGameConsumeBox?) {
        val key = ApiPaths.consumeBoxKey()
        // Only result 0 marks success, but the payload is attached either way.
        val apiResult = ApiResult(result == 0)
        apiResult.`object` = open
        TransactionManager.endTransaction(key, apiResult)
    }

    fun endBetCouponTransaction(result: Int, coupon: BetRewardCouponState?) {
        if (coupon != null) {
            // The key is built by DiceRewardManager from the seqID the server echoes, so it
            // completes only a request registered under that builder's key.
            val key = DiceRewardManager.buildQueryKey(coupon.seqID)
            val apiResult = ApiResult(result == 0)
            apiResult.`object` = coupon
            TransactionManager.endTransaction(key, apiResult)
            // A seqID of 0, or of 1000 and above, is also passed on to DiceRewardManager as an
            // update. seqIDs 1 to 999, the range RollDiceBetManager.nextSeq produces, only
            // complete the transaction.
            if (coupon.seqID >= 1000 || coupon.seqID == 0) {
                DiceRewardManager.onCouponStateUpdate(coupon)
            }
        }
    }

    fun endGameResultTransaction(result: Boolean, gameResults: RollDiceGameResultList?) {
        val key = ApiPaths.gameResultKey()
        val apiResult = ApiResult(result)
        apiResult.`object` = gameResults
        TransactionManager.endTransaction(key, apiResult)
    }

    fun endRankTransaction(result: Boolean, rankListResult: RollDiceRankList?) {
        val key = ApiPaths.rankKey()
        val apiResult = ApiResult(result)
        apiResult.`object` = rankListResult
        TransactionManager.endTransaction(key, apiResult)
    }

    fun endConfigTransaction(configResult: RollDiceConfigResult?) {
        val key = ApiPaths.configKey()
        // Success is inferred from a non-null config, so a null config completes the transaction
        // as a failure, which loadRollDiceConfig then ignores.
        val apiResult = ApiResult(configResult != null)
        apiResult.`object` = configResult
        TransactionManager.endTransaction(key, apiResult)
    }

    fun endRaiseTransaction(result: Boolean, rollDiceRaiseResult: RaiseSicboResult?) {
        val key = ApiPaths.raiseKey()
        val apiResult = ApiResult(result)
        apiResult.`object` = rollDiceRaiseResult
        TransactionManager.endTransaction(key, apiResult)
    }

    fun endFirstFlagTransaction(result: Boolean) {
        val key = ApiPaths.firstFlagKey()
        val apiResult = ApiResult(result)
        // The boolean is both the success flag and the payload.
        apiResult.`object` = result
        TransactionManager.endTransaction(key, apiResult)
    }

    fun endSecondFlagTransaction(result: Boolean) {
        val key = ApiPaths.secondFlagKey()
        val apiResult = ApiResult(result)
        apiResult.`object` = result
        TransactionManager.endTransaction(key, apiResult)
    }


}
