/*
 * Turns the shared game and roulette state from ClientHolder and StateHolder into LiveData for a
 * roulette game screen: a member-count label, reward gold, whether joining is allowed, a
 * join-or-exit mode and a master-ready flag. Several outputs come from combining the same status,
 * master and seated flows, so each recomputes whenever any input emits. User actions are forwarded
 * to ClientHolder, and leaving or stopping goes through a confirmation dialog first.
 */
package chatroom.roulette.game

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import chatroom.roulette.dialog.notice.RouletteNoticeDialog
import client.ClientHolder
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import app.context.AppContext
import app.events2.OnceHolder
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import app.refresh.state.RefreshState
import app.request.RouletteRequest
import app.chatroom.room.StateHolder
import roulette.RouletteJoinHandler

/**
 * 轮盘游戏 数据处理类
 */
class RouletteGameViewModel : ViewModel() {

    /**
     * Each emitEvent call sets a fresh OnceHolder wrapping Unit, so repeated calls still produce a
     * new value.
     */
    private val _eventLive = MutableLiveData<OnceHolder<Unit>>()
    val eventLive: MutableLiveData<OnceHolder<Unit>>
        get() = _eventLive

    // 人数/上限 文本
    private val _countLabelLive = combine(
        ClientHolder.game.members.map { it.size },
        ClientHolder.game.maxCount
    ) { list, max ->
        "$list/$max"
    }.asLiveData()
    /**
     * Joins the member count with the max count, so 3 members and a max of 8 give "3/8".
     */
    val countLabelLive: LiveData<String>
        get() = _countLabelLive

    /**
     * Exposes the rewardGold flow as Int LiveData.
     */
    private val _stateLive = ClientHolder.game.rewardGold.asLiveData()
    val stateLive: LiveData<Int>
        get() = _stateLive

//region Functions
    fun emitEvent() {
        _eventLive.value = OnceHolder(Unit)
    }
//endregion

    // 游戏模式
    private val gameMode = ClientHolder.game.rouletteGold

    // 房间状态
    private val statusFlow = ClientHolder.roulette.stepFlow

    // 是否坐下
    private val isSeatLockedFlow = ClientHolder.roulette.selfJoinedFlow

    // 是房主
    private val isMasterFlow = StateHolder.INSTANCE.state.map {
        // The master id is read again on each state emission and compared with the state value.
        it == MasterManager.getMasterId()
    }

    // 支持参加
    private val _canJoinLive = combine(statusFlow, isMasterFlow, isSeatLockedFlow) { status, isMaster, isSeatLocked ->
        if (status != RefreshState.READY) return@combine false
        // Any status other than READY gives false. When READY, being master or being seated is
        // enough, so a seated non-master gets true.
        return@combine isMaster || isSeatLocked
    }.asLiveData()
    val canJoinLive: LiveData<Boolean>
        get() = _canJoinLive

    /**
     * Join-or-exit choice for the screen, produced by joinModeLive.
     */
    enum class JoinMode {
        JOIN,
        EXIT,
    }

    // 参加或退出
    private val _joinModeLive = combine(isMasterFlow, isSeatLockedFlow) { isMaster, isSeatLocked ->
        return@combine if (isMaster && !isSeatLocked) JoinMode.JOIN else JoinMode.EXIT
    }.asLiveData()
    /**
     * JOIN only for a master who is not seated; every other pairing, including a non-master who is
     * not seated, gives EXIT.
     */
    val joinModeLive: LiveData<JoinMode>
        get() = _joinModeLive

    // 参加
    fun joinGame(joinType: RouletteRequest.JoinType = RouletteRequest.JoinType.NORMAL) {
        // With no argument this uses the NORMAL join type.
        ClientHolder.game.joinGame(joinType)
    }

    // 退出游戏
    fun leaveGame() {
        ClientHolder.game.leave()
    }

    // 结束当前游戏
    fun stopGame() {
        ClientHolder.roulette.releaseRoulette()
    }

    /**
     * The host activity is found by unwrapping the ContextThemeWrapper's base context; if either
     * cast fails, the method returns without showing anything. Cancel does nothing and OK calls
     * leaveGame.
     */
    fun showLeaveDialog(context: Context) {
        RouletteNoticeDialog.newInstance(
            AppContext.getString2(R.string.vst_string_winner_game_leave_tip),
            AppContext.getString2(R.string.common_cancel),
            AppContext.getString2(R.string.vst_string_common_ok)
        ).apply {
            negativeClickAction = { }
            positiveClickAction = { leaveGame() }
        }.show((context as? ContextThemeWrapper)?.baseContext as? FragmentActivity ?: return, "RouletteGameViewModel")
    }

    /**
     * Same dialog flow as showLeaveDialog, but confirming ends the game through stopGame.
     */
    fun showStopDialog(context: Context) {
        RouletteNoticeDialog.newInstance(
            AppContext.getString2(R.string.vst_string_winner_game_stop_tip),
            AppContext.getString2(R.string.common_cancel),
            AppContext.getString2(R.string.vst_string_new_common_confirmation)
        ).apply {
            negativeClickAction = { }
            positiveClickAction = { stopGame() }
        }.show((context as? ContextThemeWrapper)?.baseContext as? FragmentActivity ?: return, "RouletteGameViewModel")
    }

    val errorLive = ClientHolder.game.joinFailure

    private val seatManager = RouletteJoinHandler()

    private val rosterFlow = ClientHolder.game.initMembers

    private val rosterLive = rosterFlow.asLiveData()

    /**
     * 请求坐下
     */
    fun requestSeat(context: Context) {
        // The game mode is read at call time. Of the two callbacks passed to handleJoin, the first
        // is empty and the second joins with the NORMAL type.
        val mode = gameMode.value
        seatManager.handleJoin(context, mode,
            false,
            {

            },
            {
                joinGame()
            })
    }

    // 是否是房主 且 房间已就绪
    private val _masterReadyLive = combine(StateHolder.INSTANCE.state, statusFlow) { masterId, status ->
        masterId == MasterManager.getMasterId() && status == RefreshState.READY
    }.asLiveData()
    /**
     * Unlike isMasterFlow alone, this also requires the status to be READY.
     */
    val masterReadyLive: LiveData<Boolean>
        get() = _masterReadyLive

    companion object
}
