/*
 * Runs one slot-machine session tied to a single chat room and user, with all state changes made
 * on the main thread. enterRoom binds the room and owner. spin sends a numbered request through a
 * transaction, and onSpinResponse matches the reply by that number before finishSpin hands a
 * checked round to the state machine. reset bumps a generation counter, so replies that belong to
 * an earlier session are dropped. publishState reschedules the tick, notifies the player,
 * refreshes credit while idle and publishes the machine. Ticks advance the machine while the view
 * is open and only drain due events while paused.
 */
package app.pribelor

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.web.HttpResult
import chatroom.reel.model.SlotProtocol
import chatroom.reel.model.SlotRoundResult
import chatroom.reel.model.SlotRules
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import app.coroutine.launchOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import logging.Logger2
import org.json.JSONObject
import app.prefs.UserSettings
import app.request.ChatRoomRequest
import app.chatroom.room.ChatRoomManager
import app.slot.state.SlotSpinStateMachine
import app.apiurl.requestTransaction
import java.util.concurrent.atomic.AtomicLong

object TigerSlotManager {

    private const val LOG_TAG = "TIGER_SLOT_TAG"

    /**
     * Records the bet, owner, room and generation at send time, so finishSpin can reject a reply
     * that no longer fits the current session.
     */
    private data class PendingSpin(
        val seq: Long,
        val bet: Long,
        val owner: Int,
        val room: Long,
        val generation: Int
    )

    /**
     * Sequence numbers start at the current millisecond time multiplied by 1000 and grow by one
     * per spin; replies are matched against them.
     */
    private val seqCounter = AtomicLong(System.currentTimeMillis() * 1000)
    private var ownerId = 0
    private var roomId = 0L
    /** 用户当前是否正在该老虎机房间内。 */
    private var tigerOpened = false

    /** 当前局金豆台账与节奏。 */
    private var machine = SlotSpinStateMachine(UserSettings.getTigerSlotBet().toLong())

    /** 正在等待响应的一次 Spin。 */
    private var pendingSpin: PendingSpin? = null
    /**
     * Incremented by every reset. A spin remembers the value it was sent under and is discarded in
     * finishSpin if the two differ.
     */
    private var generation = 0
    /**
     * Reward of the round now playing. refreshCredit subtracts it from the balance, so the shown
     * credit excludes it until publishState sees the machine idle and zeroes it.
     */
    private var lastReward = 0L

    val stateLiveData = MutableLiveData<SlotSpinStateMachine>()
    val rankLiveData = MutableLiveData<List<*>>()
    val messageLiveData = MutableLiveData<Int?>()
    private val creditLiveData = MutableLiveData<Long>()

    val creditView: LiveData<Long> = creditLiveData

    private val mainHandler = Handler(Looper.getMainLooper())
    private val tickRunnable = Runnable { onTick() }

    /**
     * Fires at the machine's next deadline. It closes the session if the room or user changed, and
     * otherwise steps or drains the machine. publishState then schedules the following tick.
     */
    private fun onTick() {
        if (!isRoomActive()) {
            closeRoom()
            return
        }
        val now = SystemClock.elapsedRealtime()
        if (tigerOpened) {
            machine.advance(now)
        } else {
            machine.drainDueEvents(now)
        }
        publishState()
    }

    /**
     * Code 40090003 refreshes credit. Code 40120271 closes only when a room is bound but no longer
     * active. Every other registered code closes the session outright.
     */
    private val messageHandler = Handler(Looper.getMainLooper()) { message ->
        when (message.what) {
            40090003 -> refreshCredit()
            40120271 -> if (roomId > 0 && !isRoomActive()) closeRoom()
            else -> closeRoom()
        }
        true
    }

    /**
     * Runs once, when the object is first accessed.
     */
    init {
        MessageProxy.register(
            intArrayOf(40090003, 40120004, 40120012, 40120271, 40020008),
            messageHandler
        )
    }

    /**
     * Writes LiveData only when the value changes, so observers are not notified for an identical
     * credit.
     */
    private fun refreshCredit() {
        val credit = SlotRules.INSTANCE.displayCredit(coinBalance - lastReward)
        if (creditLiveData.value != credit) {
            creditLiveData.value = credit
        }
    }

    /**
     * Returns false unless the chat room is active and its id equals targetRoomId. A new owner or
     * room resets the session. Re-entering the same one keeps the machine and first drains events
     * that fell due while paused.
     */
    fun enterRoom(targetRoomId: Long): Boolean {
        if (!ChatRoomManager.isInRoomActive() || targetRoomId <= 0 ||
            ChatRoomManager.getRoom().id != targetRoomId
        ) {
            return false
        }
        val currentOwner = MasterManager.getMasterId()
        if (ownerId != currentOwner || roomId != targetRoomId) {
            reset()
            Logger2.log(LOG_TAG, "老虎机打开 roomId=$targetRoomId")
        }
        ownerId = currentOwner
        roomId = targetRoomId
        if (!tigerOpened) {
            machine.drainDueEvents(SystemClock.elapsedRealtime())
        }
        tigerOpened = true
        publishState()
        return true
    }

    /**
     * Keeps room and owner bound, so ticks continue in drain-only mode.
     */
    fun pauseRoom() {
        tigerOpened = false
        publishState()
    }

    fun leaveRoom() {
        closeRoom()
    }

    /**
     * Unbinds room and owner before reset, so isRoomActive is false from here on and late replies
     * fail its check.
     */
    private fun closeRoom() {
        if (roomId > 0) {
            Logger2.log(LOG_TAG, "老虎机关闭 roomId=$roomId")
        }
        tigerOpened = false
        roomId = 0L
        ownerId = 0
        reset()
        publishState()
    }

    /**
     * Uses isInRoom, whereas enterRoom checks isInRoomActive.
     */
    private fun isRoomActive(): Boolean = roomId > 0 &&
            ownerId == MasterManager.getMasterId() &&
            ChatRoomManager.isInRoom() &&
            roomId == ChatRoomManager.getRoom().id

    /**
     * Negative totals are clamped to zero.
     */
    private val coinBalance: Long
        get() = MasterManager.getMaster().totalCoinCount.coerceAtLeast(0)

    fun canSpin(): Boolean = machine.isIdle && pendingSpin == null

    /**
     * Does nothing unless the room is active, the machine is idle and no spin is pending. The
     * pending spin is stored and the machine marked requesting before the IO request starts. If
     * requestTransaction yields null, the spin is finished on the UI thread as a failure.
     */
    fun spin() {
        if (!isRoomActive() || !canSpin()) return
        Logger2.log(LOG_TAG, "点击SPIN roomId=$roomId bet=${machine.bet}")
        if (coinBalance < machine.bet) {
            messageLiveData.value = R.string.vst_string_gift_lack_gold_message
            return
        }
        val spin = PendingSpin(
            seq = seqCounter.incrementAndGet(),
            bet = machine.bet,
            owner = ownerId,
            room = roomId,
            generation = generation
        )
        pendingSpin = spin
        val now = SystemClock.elapsedRealtime()
        machine.markRequesting(now)
        publishState()
        GlobalScope.launchOrNull(Dispatchers.IO) {
            requestTransaction(
                spinKey(spin.seq),
                retryAction = { ChatRoomRequest.spinSlot(spin.seq, spin.bet) }
            ) ?: Dispatcher.runOnUiThread { finishSpin(spin, HttpResult(false)) }
        }
    }

    /**
     * Ignores the reply unless a spin is pending and the "_seqID" field parses to its number. With
     * code 0 the body is parsed, and a parse failure leaves it null, which finishSpin treats as
     * failure. If endTransaction reports no waiters, finishSpin is not called from here.
     */
    @JvmStatic
    fun onSpinResponse(resultCode: Int, data: String) {
        Dispatcher.runOnUiThread {
            val spin = pendingSpin ?: return@runOnUiThread
            val seq = runCatching { JSONObject(data).optString("_seqID").toLongOrNull() }.getOrNull()
            if (seq == null || seq != spin.seq) return@runOnUiThread
            var body: SlotRoundResult? = null
            if (resultCode == 0) {
                body = runCatching { SlotProtocol.round(data) }
                    .onFailure { Logger2.log(LOG_TAG, "onSpinSlot seq=$seq parse failed: ${it.stackTraceToString()}") }
                    .getOrNull()
            }
            // The raw result code is kept in total so finishSpin can choose the error message.
            val result = HttpResult(resultCode == 0, body).apply { total = resultCode }
            val waiters = TransactionManager.endTransaction(spinKey(seq), result)
            if (waiters.isEmpty()) return@runOnUiThread
            if (body != null) {
                Logger2.log(LOG_TAG, "onSpinSlot 本轮总赢金币 _totalRewardGold=${body.totalReward} roomId=${spin.room} seq=$seq")
            }
            finishSpin(spin, result)
        }
    }

    private fun finishSpin(spin: PendingSpin, result: HttpResult) {
        // The identity check keeps a spin from being finished twice, once by the response and once
        // by the null-result path.
        if (pendingSpin != spin) return
        pendingSpin = null
        if (spin.generation != generation) {
            publishState()
            return
        }
        val now = SystemClock.elapsedRealtime()
        // The machine returns to idle before the room check, so a reply for an unbound room cannot
        // leave it stuck requesting.
        machine.toIdle(now)
        if (!isRoomActive() || spin.room != roomId || spin.owner != ownerId) {
            publishState()
            return
        }
        // The round is rejected unless the call succeeded, a body exists, and its sequence and bet
        // equal those sent. Result code 1020017 shows the lack-of-coins message, any other failure
        // a status error, and either only while the view is open.
        val round = result.`object` as SlotRoundResult?
        if (!result.isSuccess || round == null || round.seqId != spin.seq || round.bet != spin.bet) {
            if (tigerOpened) {
                messageLiveData.value = if (result.total == 1020017) {
                    R.string.vst_string_gift_lack_gold_message
                } else {
                    R.string.vst_string_chat_room_status_error_tip
                }
            }
            publishState()
            return
        }
        // Set before startRound, so the credit shown during the round stays at the pre-win amount.
        lastReward = round.totalReward
        machine.startRound(round, now)
        publishState()
    }

    @JvmStatic
    fun onRankReceived(resultCode: Int, data: String) {
        // The key uses the master id at completion time, so only a waiter for the same owner and
        // room is released; on failure the value passed is null.
        val completionOwner = MasterManager.getMasterId()
        val rank = if (resultCode == 0) runCatching { SlotProtocol.rank(data) }.getOrNull() else null
        val completedRoom = when {
            rank != null -> rank.first
            else -> runCatching { JSONObject(data).optLong("_roomID") }.getOrDefault(0L)
        }
        if (completedRoom <= 0) return
        Dispatcher.runOnUiThread {
            TransactionManager.endTransaction(rankKey(completedRoom, completionOwner), rank?.second)
        }
    }

    /**
     * Requests the reward rank for the bound room. The rows are applied only if no reset replaced
     * the machine meanwhile and the room is still active.
     */
    fun saveState() {
        if (!isRoomActive()) return
        val saveOwner = ownerId
        val saveRoom = roomId
        val saveMachine = machine
        GlobalScope.launchOrNull(Dispatchers.Main.immediate) {
            val rows = requestTransaction(
                rankKey(saveRoom, saveOwner),
                retryAction = { ChatRoomRequest.querySlotRewardRank(saveRoom) }
            ) as List<*>? ?: return@launchOrNull
            if (machine === saveMachine && isRoomActive()) rankLiveData.value = rows
        }
    }

    private fun spinKey(seq: Long): String = "transaction_key_slot_spin_$seq"

    private fun rankKey(room: Long, owner: Int): String =
        "transaction_key_slot_rank_${owner}_${room}"

    /**
     * Cancels any queued tick; with no deadline none is posted. The delay is at least 16 ms, so a
     * deadline 5 ms in the past is retried after 16 ms.
     */
    private fun scheduleTick() {
        mainHandler.removeCallbacks(tickRunnable)
        val deadline = machine.nextDeadline ?: return
        val now = SystemClock.elapsedRealtime()
        mainHandler.postDelayed(tickRunnable, (deadline - now).coerceAtLeast(16L))
    }

    /**
     * Clearing lastReward while idle lets refreshCredit show the full balance once the round has
     * played out.
     */
    fun publishState() {
        scheduleTick()
        PribeLorPlayer.onSlotSessionChanged(machine)
        if (machine.isIdle) {
            lastReward = 0L
            refreshCredit()
        }
        stateLiveData.value = machine
    }

    /**
     * The new machine takes the saved bet, the generation bump invalidates in-flight spins, and
     * the message is cleared to 0.
     */
    private fun reset() {
        PribeLorPlayer.resetSession()
        lastReward = 0L
        machine = SlotSpinStateMachine(UserSettings.getTigerSlotBet().toLong())
        generation++
        rankLiveData.value = emptyList<Any>()
        messageLiveData.value = 0
    }

    val currentRoomId: Long get() = roomId
    val currentMachine: SlotSpinStateMachine get() = machine
}
