/*
 * Collects the horse game's shared state for the UI and exposes each piece as read-only LiveData:
 * game results, step, room state, one-result data and member changes from SelvoVexDataStore and
 * SelvoVexStateHolder, and the bet amount from BetAmountManager. Flows are adapted with
 * asLiveData, so each one is collected only while observed. eventData is the only value created
 * here; triggerEvent fills it.
 */
package chatroom.selvovex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.events2.OnceHolder
import app.ui.BetAmountManager
import app.ui.SelvoVexDataStore
import app.ui.SelvoVexStateHolder
import chatroom.selvovex.model.MemberSelvoVexState
import chatroom.selvovex.model.MemberHorseChg
import chatroom.selvovex.model.HorseOneResultData
import chatroom.selvovex.model.SelvoVexGameResult

/**
 * 赛马游戏核心ViewModel
 * 负责管理赛马游戏的核心数据和状态
 */
class SelvoVexViewModel : ViewModel() {

    // 当前游戏结果Flow转LiveData
    private val currentGame = SelvoVexDataStore.gameResultFlow.asLiveData()

    // 游戏下注记录Flow转LiveData
    private val betRecords = SelvoVexStateHolder.stepFlow.asLiveData()

    // 赛马状态Flow转LiveData
    private val horseOdds = SelvoVexStateHolder.stateFlow.asLiveData()

    // 游戏状态LiveData
    private val raceState = SelvoVexDataStore.oneResultLiveData

    // 成员状态Flow转LiveData
    private val memberState = SelvoVexDataStore.memberChgFlow.asLiveData()

    // 事件触发
    private val eventData = MutableLiveData<OnceHolder<Unit>?>()

    // 排行榜数据Flow转LiveData
    private val rankList = BetAmountManager.getBetAmountFlow().asLiveData()


    fun triggerEvent() {
        // Wraps Unit in a new OnceHolder on every call; since LiveData.value is set directly, this
        // must be called on the main thread.
        eventData.value = OnceHolder(Unit)
    }

    /**
     * The chosen bet amount, straight from BetAmountManager's bet-amount flow.
     */
    fun getRankList(): LiveData<Int> {
        return rankList
    }

    fun getEventData(): MutableLiveData<OnceHolder<Unit>?> {
        return eventData
    }

    /**
     * The same LiveData instance that HorseViewModel.getCurrentState returns.
     */
    fun getRaceState(): LiveData<HorseOneResultData> {
        return raceState
    }

    fun getHorseOdds(): LiveData<MemberSelvoVexState> {
        return horseOdds
    }

    fun getMemberState(): LiveData<MemberHorseChg?> {
        return memberState
    }

    fun getCurrentGame(): LiveData<SelvoVexGameResult> {
        return currentGame
    }

    /**
     * Carries the integer from SelvoVexStateHolder.stepFlow.
     */
    fun getBetRecords(): LiveData<Int> {
        return betRecords
    }
}
