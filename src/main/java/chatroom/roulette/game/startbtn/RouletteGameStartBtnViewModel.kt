/*
 * Turns shared client flows into LiveData for the roulette start button. The member list becomes a
 * player count. The refresh step, the self-joined flag and the ID from StateHolder are combined
 * twice, once into a ButtonState and once into a label. Both combines use the same three inputs
 * and the same branch order, so they stay consistent only if edited together. A click reads the
 * current game value and hands it to RouletteJoinHandler; the confirmation callback ends in
 * ClientHolder.game.joinGame with the NORMAL join type.
 */
package chatroom.roulette.game.startbtn

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import client.ClientHolder
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import app.context.AppContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import app.request.RouletteRequest
import app.chatroom.room.StateHolder
import roulette.RouletteJoinHandler
import app.refresh.state.RefreshState

/**
 * 轮盘游戏开始按钮ViewModel
 *
 * 管理开始按钮的状态和交互逻辑。
 * 职责:
 * - 监听玩家列表,显示玩家数量
 * - 监听房主/连接状态,切换按钮状态(开始/加入/等待)
 * - 处理按钮点击,弹出加入确认dialog
 * - 处理加入游戏请求和清除游戏状态
 */
class RouletteGameStartBtnViewModel: ViewModel() {
    /** 玩家列表Flow */
    private val memberListFlow = ClientHolder.game.members
    /** 连接状态Flow */
    private val connectionStateFlow = ClientHolder.roulette.stepFlow
    /** 玩家人数Flow */
    private val memberCountFlow = memberListFlow.map { it.size }
    /** 等待状态Flow */
    private val waitingFlow = ClientHolder.roulette.selfJoinedFlow
    /** 房主ID Flow */
    private val masterIdFlow = StateHolder.INSTANCE.state
    /** 玩家人数LiveData */
    private val memberCount = memberCountFlow.asLiveData()

    /**
     * 按钮状态Flow
     *
     * 根据连接状态、房主ID、等待状态组合,输出按钮状态。
     * 仅在READY状态时显示按钮状态,其他状态返回NONE。
     */
    private val buttonStateFlow = combine(connectionStateFlow, waitingFlow, masterIdFlow) { state, waiting, masterId ->
        when(state) {
            // combine emits only after all three flows have produced a value, and any step other
            // than READY hides the button.
            RefreshState.READY -> getButtonState(masterId, waiting)
            else -> ButtonState.NONE
        }
    }
    /** 按钮状态LiveData */
    private val buttonState = buttonStateFlow.asLiveData()

    /**
     * 按钮文本Flow
     *
     * 根据连接状态、房主ID、等待状态组合,输出按钮文本。
     * 仅在READY状态时显示按钮文本,其他状态返回空字符串。
     */
    private val buttonTextFlow = combine(connectionStateFlow, waitingFlow, masterIdFlow) { state, waiting, masterId ->
        when(state) {
            // Mirrors the button state branch: the label is empty in every non-READY step, which
            // matches state NONE.
            RefreshState.READY -> getButtonText(masterId, waiting)
            else -> ""
        }
    }
    /** 按钮文本LiveData */
    private val buttonText = buttonTextFlow.asLiveData()

    /** 游戏ID Flow */
    private val gameId = ClientHolder.game.rouletteGold

    /**
     * 根据条件返回按钮文本
     *
     * @param masterId 房主ID
     * @param isWaiting 是否等待中
     * @return 按钮文本
     */
    private fun getButtonText(masterId: Int, isWaiting: Boolean): String {
        // An ID equal to MasterManager.getMasterId() is checked before the waiting flag, so the
        // start label shows even while waiting.
        return if (masterId == MasterManager.getMasterId()) {
            AppContext.getString2(R.string.vst_string_winner_game_enter_start)!!
        } else {
            // When waiting, the label reads the wait string, while getButtonState returns NONE for
            // the same inputs.
            if (isWaiting) {
                AppContext.getString2(R.string.vst_string_winner_game_wait)!!
            } else {
                AppContext.getString2(R.string.vst_string_winner_game_join)!!
            }
        }
    }

    /**
     * 根据条件返回按钮状态
     *
     * @param masterId 房主ID
     * @param isWaiting 是否等待中
     * @return 按钮状态(NONE/START/JOIN)
     */
    private fun getButtonState(masterId: Int, isWaiting: Boolean): ButtonState {
        // Uses the same decision order as getButtonText: an ID match gives START, then waiting
        // gives NONE, otherwise JOIN.
        return if (masterId == MasterManager.getMasterId()) {
            ButtonState.START
        } else {
            if (isWaiting) {
                ButtonState.NONE
            } else {
                ButtonState.JOIN
            }
        }
    }

    /**
     * 按钮显示的状态
     */
    enum class ButtonState {
        /** 隐藏 */
        NONE,
        /** 开始 */
        START,
        /** 加入 */
        JOIN
    }

    /** 加入游戏确认弹窗处理器 */
    private val startDialog = RouletteJoinHandler()


    /**
     * 进入游戏按钮的确认回调
     */
    private fun onEnterConfirmed() {
        enterGame()
    }

    /**
     * 进入游戏按钮的取消回调
     */
    private fun onEnterCancelled() {
    }

    /**
     * 发送进入游戏请求
     *
     * @param joinType 参与类型
     */
    private fun enterGame(joinType: RouletteRequest.JoinType = RouletteRequest.JoinType.NORMAL) {
        // Only the default NORMAL join type is used in this class, since onEnterConfirmed passes
        // no argument.
        ClientHolder.game.joinGame(joinType)
    }

    /**
     * 获取玩家人数LiveData
     *
     * @return 返回玩家人数LiveData
     */
    fun getMemberCount(): LiveData<Int> {
        return memberCount
    }

    /**
     * 获取按钮状态LiveData
     *
     * @return 返回按钮状态LiveData
     */
    fun getButtonStateLiveData(): LiveData<ButtonState> {
        return buttonState
    }

    /**
     * 获取按钮文本LiveData
     *
     * @return 返回按钮文本LiveData
     */
    fun getButtonTextLiveData(): LiveData<String> {
        return buttonText
    }

    /**
     * 清除游戏状态
     *
     * 调用ClientHolder开始本轮游戏。
     */
    fun clearGameState() {
        // Delegates to ClientHolder.game.requestStop; nothing held in this view model is reset
        // here.
        ClientHolder.game.requestStop()
    }

    /**
     * 开始按钮点击事件
     *
     * 弹出确认弹窗,确认后发起加入游戏请求。
     *
     * @param context 上下文
     */
    fun onStartClick(context: Context) {
        // gameId.value is read at click time. The cancel lambda does nothing, so only confirmation
        // leads to enterGame.
        startDialog.handleJoin(context, gameId.value, false, { onEnterCancelled() }) {
            onEnterConfirmed()
        }
    }
}
