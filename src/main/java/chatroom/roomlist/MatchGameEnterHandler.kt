/*
 * Turns match-game Messages into screen actions on the room list fragment that owns this handler.
 * The init block binds each message code to a companion function through a MessageHandlerList
 * chain and stores the result as a map. A caller reads the codes from getHandledCodes and passes
 * each Message to dispatchMessage. Two volatile flags are shared: matchModeWaiting stops a second
 * start while the coroutine in enterRandomMatchMore runs, and enterPending is set just before the
 * entry screen opens. onMatchEnterReady only reads enterPending, while onRandomMatchResult clears
 * it.
 */
package chatroom.roomlist

import android.Manifest
import android.content.DialogInterface
import android.os.Message
import android.view.View
import android.widget.TextView

import androidx.core.util.Pair

import app.context.AppContext
import app.log.MatchGameManager
import call.matchgame.MatchGameCallUI
import call.matchgame.MatchGameEnterUI
import call.matchgame.MatchGameLoadingUI
import call.matchgame.MatchGameUI
import call.matchgame.model.MatchGameMember

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.ui.ViewCompat
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R

import common.ui.MessageHandler
import common.ui.MessageHandlerList
import common.widget.TimerText

import kotlin.Pair as Pair2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import logging.Logger2

/**
 * 匹配玩法入口处理
 * 处理匹配玩法资源加载结果、随机匹配玩法匹配结果、是否可以匹配等消息
 */
class MatchGameEnterHandler(val fragment: RoomListBaseUINew) {

    /**
     * Functions here take the instance as a parameter and reach its private fields and its
     * fragment through it, so each bound lambda passes this.
     */
    companion object HandlerCompanion {

        /**
         * 是否匹配成功, 等待打开匹配页面
         */
        private fun setEnterPending(handler: MatchGameEnterHandler, enterPending: Boolean) {
            handler.enterPending = enterPending
        }

        /**
         * 是否等待匹配中
         */
        private fun setMatchModeWaiting(handler: MatchGameEnterHandler, matchModeWaiting: Boolean) {
            handler.matchModeWaiting = matchModeWaiting
        }

        /**
         * 打开加载页
         */
        private fun openLoadingActivity(handler: MatchGameEnterHandler, msg: Message) {
            handler.fragment.dismissWaitingDialog()
            // arg1 carries the scene count. obj may be null or the ArrayList of missing scene ids.
            val memberCount: Int = msg.arg1
            // The obj cast checks only that obj is an ArrayList or null; the element type is not
            // checked at runtime.
            MatchGameLoadingUI.startActivity(
                handler.fragment.context,
                msg.obj as ArrayList<Int>?,
                memberCount
            )
        }

        /**
         * 匹配玩法资源加载完成，开始匹配
         */
        private fun onResourcesDownloaded(handler: MatchGameEnterHandler, msg: Message) {
            handler.fragment.dismissWaitingDialog()
            // arg1 is read as a theme id and passed to enterRandomMatchMore, which stores it with
            // setSceneId before any other check.
            val themeId = msg.arg1
            handler.logDebug("match game resources downloaded")
            handler.enterRandomMatchMore(themeId)
        }

        /**
         * 随机匹配玩法匹配结果
         */
        private fun onRandomMatchResult(handler: MatchGameEnterHandler, msg: Message) {
            handler.fragment.dismissWaitingDialog()
            // A hidden fragment returns before enterPending is cleared, so a later result that
            // arrives while the fragment is visible is still handled.
            if (!handler.fragment.isVisible) return
            // 只处理打开匹配页面结果
            if (!handler.enterPending) return
            // enterPending is cleared before the branch, so each pending attempt acts on at most
            // one result.
            handler.enterPending = false

            val result = msg.arg1
            // A result of 0 opens the match page and 1100021 opens the blacklist dialog. Any other
            // value shows the failure toast.
            when (result) {
                0 -> {
                    MatchGameUI.startActivity(handler.fragment.context)
                }

                1100021 -> {
                    // 用户在系统黑名单中，提示用户
                    val sysForbidTime: Int = msg.obj as Int
                    handler.showBlacklistDialog(sysForbidTime)
                }

                else -> {
                    toast.ToastUtils.showResourceDefault(R.string.vst_string_random_match_more_failed_tip_2)
                }
            }
        }

        /**
         * 匹配成功，准备进入匹配页
         */
        private fun onMatchEnterReady(handler: MatchGameEnterHandler, msg: Message) {
            if (!handler.fragment.isVisible) return
            // enterPending is only read here and stays set, so a later onRandomMatchResult can
            // still act on the same attempt.
            if (!handler.enterPending) {
                // 未监听匹配结果
                return
            }
            MatchGameEnterUI.startActivity(handler.fragment.context)
            handler.fragment.dismissWaitingDialog()
        }

        /**
         * 接受匹配中心通知的匹配邀约
         */
        private fun onMatchInviteCall(handler: MatchGameEnterHandler, msg: Message) {
            if (!handler.fragment.isVisible) return
            // The function returns unless the manager's state is exactly 4.
            if (MatchGameManager.getMatchState() != 4) return
            // The current user's entry is found by master id. If there is no entry, nothing opens.
            val geMember: MatchGameMember = MatchGameManager.findInMatchList(
                MasterManager.getMasterId()
            ) ?: return
            MatchGameCallUI.startActivity(handler.fragment.context, geMember.likeUser)
        }

        /**
         * 匹配时网络不好
         */
        private fun onNetworkPoor(handler: MatchGameEnterHandler, msg: Message) {
            handler.fragment.dismissWaitingDialog()
            toast.ToastUtils.showResourceDefault(R.string.common_network_poor)
        }

        /**
         * Resetting before starting makes the countdown begin from its full length when the dialog
         * appears, not when it was built.
         */
        private fun startTimerOnShow(timerText: TimerText, di: DialogInterface) {
            timerText.reset()
            timerText.startTimerWithDefaults()
        }
    }

    /**
     * 是否匹配成功, 等待打开匹配页面
     */
    @Volatile
    private var enterPending = false

    /**
     * 是否等待匹配中
     */
    @Volatile
    private var matchModeWaiting = false

    /**
     * 所需权限
     */
    private val permissions: Array<String> = arrayOf(
        Manifest.permission.RECORD_AUDIO
    )

    private val handlers: Map<Int, MessageHandler>

    private val scope: CoroutineScope

    init {
        val messageHandlers =
            createMessageHandlers(MessageHandlerList())
        // The androidx pairs are converted to Kotlin pairs for toMap. If a code were bound twice,
        // the last binding would win.
        handlers = messageHandlers.map { Pair2(it.first, it.second) }.toMap()
        scope = CoroutineScope(Dispatchers.Default)
    }

    /**
     * Codes come back in binding order, because toMap keeps insertion order.
     */
    fun getHandledCodes(): IntArray {
        return handlers.keys.filterNotNull().toIntArray()
    }

    fun dispatchMessage(msg: Message): Boolean {
        // The return inside apply exits dispatchMessage with true only when the code is bound. An
        // unbound code falls through to false, so the caller can route it elsewhere.
        handlers[msg.what]?.apply {
            onResult(msg)
            return true
        }
        return false
    }

    private fun enterRandomMatchMore(themeId: Int) {
        logDebug("enterRandomMatchMore: themeId=$themeId")
        // 保存主题id
        MatchGameManager.setSceneId(themeId)
        // The function returns early when the helper reports no network, but the scene id set
        // above has already been stored.
        if (NetworkHelper.showNetworkUnavailableIfNeed(AppContext.getApplication())) {
            return
        }
        logDebug("mWaitingIsMatchMode: $matchModeWaiting")
        // 等待中不重复发起
        if (matchModeWaiting) {
            return
        }
        // The busy flag is set on the calling thread before launch, so it guards until the
        // background block finishes.
        setMatchModeWaiting(this@MatchGameEnterHandler, true)
        scope.launch {
            // The match UI opens directly only when resources are prepared and the member list is
            // non-empty. Otherwise the entry screen opens on the main thread.
            if (MatchGameManager.isPrepared()
                && MatchGameManager.copyMembers().size > 0
            ) {
                // 资源已准备好，并且已拉取到会员列表
                MatchGameManager.openMatchUi()
            } else {
                // 显示匹配视图
                withContext(Dispatchers.Main) {
                    // Activity start is switched to the main thread. The rest of the block stays
                    // on Dispatchers.Default.
                    // 设置接收通知
                    setEnterPending(this@MatchGameEnterHandler, true)
                    MatchGameEnterUI.startActivity(fragment.activity)
                }
            }
            // The flag is cleared on both paths, after either the UI call or the main-thread block
            // has returned.
            setMatchModeWaiting(this@MatchGameEnterHandler, false)
        }
    }

    private fun logDebug(message: String) {
        Logger2.log(
            "MatchGameEnterHandler",
            message
        )
    }

    private fun createMessageHandlers(w: MessageHandlerList): List<Pair<Int, MessageHandler>> {
        return w
            .bind(40250037) { openLoadingActivity(this, it as Message) }
            .bind(40250034) { onResourcesDownloaded(this, it as Message) }
            .bind(40250002) { onRandomMatchResult(this, it as Message) }
            .bind(40120004) { onMatchEnterReady(this, it as Message) }
            .bind(40250003) { onMatchInviteCall(this, it as Message) }
            .bind(40250036) { onNetworkPoor(this, it as Message) }
            .getBindings()
    }

    /**
     * 显示用户在系统黑名单中的提示对话框
     *
     * @param forbidTime 禁止时长, <=0 时不显示倒计时
     */
    private fun showBlacklistDialog(forbidTime: Int) {
        // With no running top activity the dialog is skipped, so the blacklist notice is dropped,
        // not queued.
        if (!ActivityHelper.isActivityRunning(AppContext.getTopActivity())) {
            return
        }
        val view = View.inflate(
            ViewCompat.getLightContextThemeWrapper(fragment.requireActivity()),
            R.layout.view_sys_forbid_dialog, null
        )
        val tv_tip = view.findViewById<TextView>(R.id.tip)
        tv_tip.setText(R.string.vst_string_user_in_sys_blacklist_for_into_new_multi_pair_an)
        val textViewTime = view.findViewById<TimerText>(R.id.time)
        textViewTime.setOrder(0)
        textViewTime.setFormat(3)
        textViewTime.setPrefixSuffix(
            AppContext.getApplication().getString(R.string.chat_room_in_sys_blacklist_time_out), ""
        )
        // A forbidTime of 30 gives the timer a maximum of 30. A value of 0 or -5 hides the timer
        // view, and only the tip text shows.
        if (forbidTime > 0) {
            textViewTime.setMaxDuration(forbidTime)
        } else {
            textViewTime.setVisibility(View.GONE)
        }
        val builder = AlertDialogEx.Builder(fragment.requireActivity())
        builder.setView(view)
        builder.setPositiveButton(R.string.vst_string_common_new_i_known, null)
        val dlg = builder.create()
        // The timer starts from the show listener, so it runs only once the dialog is on screen.
        dlg.setOnShowListener { di: DialogInterface -> startTimerOnShow(textViewTime, di) }
        dlg.show()
    }
}
