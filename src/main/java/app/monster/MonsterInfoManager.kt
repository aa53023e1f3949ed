/*
 * Keeps the current monster state and a countdown for it in two MutableStateFlows of OnceHolder,
 * each also exposed as LiveData. updateState replaces the state and restarts a CountDownTimer on
 * the UI thread that republishes the remaining time, while updateHp and markAsGot change the held
 * state object in place and publish it in a fresh holder. The object also holds a single open-box
 * dialog reference, shown only for a DEATH state in the user's region and closed on END or reset.
 */
package app.monster

import android.content.Context
import android.os.CountDownTimer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.chatroom.room.RoomUIManager
import app.context.AppContext
import app.events2.OnceHolder
import logging.Logger2
import chatroom.monster.dialog.MonsterOpenBoxDialog
import chatroom.monster.model.FightMonsterData
import chatroom.monster.model.MonsterOpenBoxResult
import chatroom.monster.model.MonsterState
import chatroom.monster.model.MonsterStateData
import chatroom.monster.model.MonsterTimerState
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import kotlinx.coroutines.flow.MutableStateFlow

object MonsterInfoManager {
    private val _stateFlow = MutableStateFlow<OnceHolder<MonsterStateData?>>(OnceHolder(null))
    private val _timerFlow = MutableStateFlow<OnceHolder<MonsterTimerState?>>(OnceHolder(null))
    /**
     * These return the mutable flows themselves, so any caller can write state without going
     * through updateState.
     */
    val stateFlow: MutableStateFlow<OnceHolder<MonsterStateData?>> get() = _stateFlow
    val timerFlow: MutableStateFlow<OnceHolder<MonsterTimerState?>> get() = _timerFlow
    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val stateLiveData: LiveData<OnceHolder<MonsterStateData?>> = _stateFlow.asLiveData()
    val timerLiveData: LiveData<OnceHolder<MonsterTimerState?>> = _timerFlow.asLiveData()
    private var cancelTimer: CountDownTimer? = null
    
    /**
     * Called before each new timer so only the latest one publishes.
     */
    private fun cancelCountDown() {
        cancelTimer?.let {
            it.cancel()
            cancelTimer = null
        }
    }
    
    @JvmStatic
    fun reset() {
        _stateFlow.value = OnceHolder(null)
        _timerFlow.value = OnceHolder(null)
        cancelCountDown()
        openBoxDialog?.dismiss()
        openBoxDialog = null
    }
    
    @JvmStatic
    fun isStandby(): Boolean {
        return _stateFlow.value.value?.monsterState == MonsterState.STATE_STANDBY
    }
    
    @JvmStatic
    fun shouldSkipRegion(regionId: Int?): Boolean {
        return false
    }
    
    /**
     * True for a missing region or one unlike the user's regRegion, e.g. 3 against 3 gives false.
     */
    @JvmStatic
    fun isOtherRegion(monsterRegion: Int?): Boolean {
        val currentRegion = MasterManager.getMaster().regRegion
        return monsterRegion == null || currentRegion != monsterRegion
    }
    
    fun isInCurrentRegion(): Boolean {
        val state = _stateFlow.value.value
        // With no stored state the left side of this comparison is null.
        return state?.monsterRegion == MasterManager.getMaster().regRegion
    }
    
    /**
     * STANDBY, DEATH and GET count, and no stored state gives false.
     */
    @JvmStatic
    fun isInteractable(): Boolean {
        val state = _stateFlow.value.value
        return state?.monsterState == MonsterState.STATE_STANDBY ||
               state?.monsterState == MonsterState.STATE_DEATH ||
               state?.monsterState == MonsterState.STATE_GET
    }

    private var openBoxDialog: MonsterOpenBoxDialog? = null
    
    /**
     * Forgets the dialog without dismissing it.
     */
    fun clearDialogReference() {
        openBoxDialog = null
    }
    
    fun closeBoxDialog(monsterState: MonsterStateData?) {
        Logger2.info("MonsterInfoManager", "closeBoxDialog  " + (monsterState?.monsterState == MonsterState.STATE_END))
        if (monsterState?.monsterState == MonsterState.STATE_END) {
            openBoxDialog?.dismiss()
            openBoxDialog = null
        }
    }
    
    private fun showOpenBoxDialog(isRepeat: Boolean, activity: FragmentActivity) {
        Logger2.info("MonsterInfoManager", "showOpenBox ------进入  ${openBoxDialog == null}")
        // Without isRepeat an existing dialog is kept; with it, the old one is dismissed and
        // replaced.
        if (!isRepeat && openBoxDialog != null) {
            return
        }
        openBoxDialog?.dismiss()
        openBoxDialog = MonsterOpenBoxDialog(activity)
        openBoxDialog?.show()
    }
    
    fun showOpenBox(monsterState: MonsterStateData?, isRepeat: Boolean) {
        if (!isInCurrentRegion()) {
            return
        }
        Logger2.info("MonsterInfoManager", "showOpenBox State:${monsterState?.monsterState == MonsterState.STATE_DEATH} isInRoom:${RoomUIManager.isRoomActivity()} ")
        // Needs DEATH, the room screen and a top activity, and the dialog is built on the UI
        // thread.
        if (monsterState?.monsterState == MonsterState.STATE_DEATH && RoomUIManager.isRoomActivity()) {
            AppContext.getTopActivity()?.let {
                Dispatcher.runOnUiThread {
                    showOpenBoxDialog(isRepeat, it)
                }
            }
        }
    }
    
    private fun showOpenBoxOnUi(context: Context) {
        Logger2.info("MonsterInfoManager", "showOpenBox ------进入  ${openBoxDialog == null}")
        // Unlike showOpenBoxDialog this never replaces an existing dialog.
        if (openBoxDialog == null) {
            openBoxDialog = MonsterOpenBoxDialog(context)
            openBoxDialog?.show()
        }
    }
    
    private fun showReOpenBox(monsterState: MonsterStateData?, context: Context?) {
        if (!isInCurrentRegion()) {
            return
        }
        Logger2.info("MonsterInfoManager", "showReOpenBox State:${monsterState?.monsterState == MonsterState.STATE_DEATH} isInRoom:${RoomUIManager.isRoomActivity()} ")
        // There is no room-screen check here, and the caller's context is used instead of the top
        // activity.
        if (monsterState?.monsterState == MonsterState.STATE_DEATH && context != null) {
            Dispatcher.runOnUiThread {
                showOpenBoxOnUi(context)
            }
        }
    }
    
    @JvmStatic
    fun reopenBoxIfNeeded(context: Context) {
        showReOpenBox(_stateFlow.value.value, context)
    }

    fun updateState(stateData: MonsterStateData?) {
        _stateFlow.value = OnceHolder(stateData)
        stateData?.let {
            // duration is in seconds, e.g. 30 becomes 30000 ms with 1000 ms ticks. A null
            // stateData clears the state but leaves any running timer going.
            startTimerOnUi(it.monsterState, it.duration * 1000L, 1000L)
        }
    }

    fun startTimerOnUi(
        state: Int,
        millisInFuture: Long,
        countDownInterval: Long = 100,
        duration: Long = millisInFuture
    ) {
        // Building the CountDownTimer on the UI thread binds its callbacks to the main looper and
        // keeps start and cancel on one thread.
        Dispatcher.runOnUiThread {
            startCountDown(state, millisInFuture, countDownInterval, duration)
        }
    }

    private fun startCountDown(
        state: Int,
        millisInFuture: Long,
        countDownInterval: Long,
        duration: Long
    ) {
        cancelCountDown()
        Logger2.debug(
            "MonsterInfoManager",
            "=====state:$state=====:millisInFuture:$millisInFuture=====countDownInterval:$countDownInterval"
        )
        // Published before the first tick so observers see the full time at once.
        _timerFlow.value = OnceHolder(
            MonsterTimerState(state = state, countdown = millisInFuture, duration = duration)
        )
        // duration stays fixed in every emission so observers can relate countdown to it, e.g.
        // 12000 of 30000.
        cancelTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                _timerFlow.value = OnceHolder(
                    MonsterTimerState(state = state, countdown = millisUntilFinished, duration = duration)
                )
            }

            override fun onFinish() {
                // Finishing publishes 0, since the last tick may stop above it.
                _timerFlow.value = OnceHolder(
                    MonsterTimerState(state = state, countdown = 0, duration = duration)
                )
            }
        }.start()
    }
    
    fun updateHp(info: FightMonsterData?) {
        if (info == null) {
            return
        }
        val currentState = _stateFlow.value.value
        // With no stored state the new HP is dropped.
        currentState?.let {
            it.monsterCurHP = info.monsterCurHP
            // A new holder is assigned so the flow's value is replaced, not only the object
            // edited.
            _stateFlow.value = OnceHolder(it)
        }
    }
    
    fun markAsGot(result: MonsterOpenBoxResult?) {
        if (result == null) {
            return
        }
        _stateFlow.value.value?.let { currentState ->
            if (currentState.monsterState == MonsterState.STATE_DEATH) {
                // Only DEATH moves to GET, and other states are left as they are.
                currentState.monsterState = MonsterState.STATE_GET
                _stateFlow.value = OnceHolder(currentState)
            }
        }
    }
}
