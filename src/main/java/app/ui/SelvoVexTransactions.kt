/*
 * Entry points for incoming game messages and transaction replies. The forward methods hand member
 * changes, results and race states to SelvoVexManager or SelvoVexDataStore. The send methods
 * complete pending TransactionManager transactions with a successful HttpResult carrying the
 * received value.
 */
package app.ui

import api.web.HttpResult

import chatroom.selvovex.model.HorseOneResultData
import chatroom.selvovex.model.SelvoVexGameResult
import chatroom.selvovex.model.HorseSelectData
import chatroom.selvovex.model.MemberHorseChg
import chatroom.selvovex.model.MemberSelvoVexState

import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.utils.MessageProxy

class SelvoVexTransactions {
    fun forwardMemberChg(change: MemberHorseChg?) = SelvoVexManager.onMemberChange(change)
    fun forwardOneResult(oneResult: HorseOneResultData) {
        // readyFlow is set before the result is posted. postValue delivers the result on the main
        // thread, so this method can run on any thread.
        SelvoVexDataStore.readyFlow.value = true
        SelvoVexDataStore.oneResultLiveData.postValue(oneResult)
        MessageProxy.sendMessage(49100005)
    }
    /**
     * A null result becomes an empty SelvoVexGameResult, which clears the stored races and
     * rankings.
     */
    fun forwardGameResult(result: SelvoVexGameResult?) = SelvoVexManager.onGameResult(result ?: SelvoVexGameResult())
    fun forwardRaceState(memberSelvoVexState: MemberSelvoVexState) = SelvoVexManager.onRaceState(memberSelvoVexState)
    fun sendRaceNumber(trackNO: Int) {
        // Completes the transaction waiting on modifySelvoVexBetKey, with trackNO as its object.
        TransactionManager.endTransaction(TransactionKeys.modifySelvoVexBetKey(), HttpResult(true).apply { `object` = trackNO })
    }

    fun sendHorseSelection(selection: HorseSelectData?) {
        TransactionManager.endTransaction(TransactionKeys.selectHorseIdKey(), HttpResult(true).apply { `object` = selection })
    }

    fun sendRaceResultNumber(trackNO: Int) {
        TransactionManager.endTransaction(TransactionKeys.startSelvoVexGameKey(), HttpResult(true).apply { `object` = trackNO })
    }

    fun sendRoundResult(info: Int, roundID: Int) {
        // Same key format that fetchRank waits on, so info reaches that callback as the rank when
        // roundID equals its trackNO.
        val key = TransactionKeys.subscribeSelvoVexGameKey() + "_" + roundID
        TransactionManager.endTransaction(key, HttpResult(true).apply { `object` = info })
    }
}
