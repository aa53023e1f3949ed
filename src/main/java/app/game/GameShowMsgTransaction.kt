/*
 * Pairs a waiting coroutine with a later reply for game-show messages, and both sides use a fixed
 * transaction key with the message type appended. launchDelayedSend starts a transaction on a
 * background scope and hands its Combo3 result to the callback. sendMessage ends that transaction
 * with the code, text and type it receives. Push sequence numbers come from a shared counter.
 */
package app.game

import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.lmkit.utils.Combo3
import cn.velmeria.lmkit.utils.runQuietly
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

object GameShowMsgTransaction {

    private val firstType = 1
    private val secondType = 2
    private val thirdType = 3
    /**
     * Starts at 10, so the first nextSequence call returns 11.
     */
    private var sequence = 10
    /**
     * Created on first use; it runs on Dispatchers.Default with one parent Job shared by every
     * launch.
     */
    private val scope: CoroutineScope by lazy { createScope() }

    private fun createScope(): CoroutineScope {
        return CoroutineScope(Dispatchers.Default + Job())
    }

    @JvmStatic
    fun getTransactionKey(): String {
        return "transaction_key_get_game_show_msg"
    }

    @JvmStatic
    @Synchronized
    fun nextSequence(): Int {
        return ++sequence
    }

    @JvmStatic
    fun getFirstType(): Int {
        return firstType
    }

    @JvmStatic
    fun getThirdType(): Int {
        return thirdType
    }

    @JvmStatic
    fun getSecondType(): Int {
        return secondType
    }

    /**
     * Waits for the transaction keyed by [type]; the result of [sendMessage] for that type
     * is handed to [callback].
     */
    @JvmStatic
    fun launchDelayedSend(
        type: Int,
        callback: ((Combo3<Int, String, Int>?) -> Unit)?
    ) {
        scope.launchOrNull {
            val key = getTransactionKey() + type
            // Type 2 uses the key "transaction_key_get_game_show_msg2"; only the third type gets
            // the 300 timeout, and every other type gets 2000.
            val timeout = if (type == getThirdType()) 300L else 2000L
            val success: ((Any?) -> Unit) = {
                callback?.invoke(null)
            }
            // Asks the JS bridge to push a game-show message for this type with a fresh sequence
            // number.
            val fail: (() -> Unit) = {
                GameRoomJsBridge.getInstance().pushGameShowMsg(nextSequence(), type)
            }
            val combo = requestTransaction(key, timeout, null, null, success, fail)
                    as Combo3<Int, String, Int>?
            if (combo != null) {
                callback?.invoke(combo)
            }
        }
    }

    @JvmStatic
    fun sendMessage(sequence: Int, msg: String, code: Int, type: Int) {
        runQuietly {
            // Ends the transaction that launchDelayedSend waits on, because both build the key
            // from the same prefix plus the type.
            endGameShowTransaction(
                type,
                code,
                msg
            )
        }
    }

    private fun endGameShowTransaction(type: Int, code: Int, msg: String) =
        TransactionManager.endTransaction(
            GameShowMsgTransaction.getTransactionKey() + type,
            Combo3(code, msg, type)
        )
}
