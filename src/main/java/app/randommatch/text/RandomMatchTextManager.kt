/*
 * Runs the random text-match flow on the client. It sends the match, speed-up and exit requests,
 * takes the server's results through the on* callbacks, and publishes them as status, info and
 * queue-order LiveData. statusLiveData works as the shared state machine: startMatch only works
 * from IDLE, a successful start moves to MATCHING, a successful speed-up to FAST_MATCHING, a match
 * result to MATCHED, and an exit notice or reset() back to IDLE. Per-match data lives in
 * RandomMatchTextState, which onMatchResult sets up and the exit paths reset. RandomMatchService
 * is started when a match begins and stopped on a match result or on reset().
 */
package app.randommatch.text

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.analytics.NotificationHelper
import app.analytics.UserCardManager
import app.common.util.ForbiddenTips
import app.context.AppContext
import app.coroutine.launchOrNull
import app.prefs.UserSettings
import app.request.RandomTextMatchRequest
import chatroom.core.model.ForBiddenData
import cn.velmeria.common.torvedor.base.manager.GenderManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import common.ui.UserDisplayUtils
import common.widget.dialog.YWAlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import numberformat.CoinShop
import randommatch.RandomMatchChatActivity
import randommatch.RandomMatchTextUI
import randommatch.countdown.RandomMatchChatCountdown
import randommatch.model.RandomMatchTextExitNotify
import randommatch.model.RandomMatchTextInfo
import randommatch.model.RandomMatchTextMatchResult
import randommatch.model.RandomMatchTextOrderChange
import randommatch.model.RandomMatchTextStartMatch
import randommatch.model.RandomMatchTextStartSpeedMatch
import randommatch.server.RandomMatchService
import toast.ToastUtils
import logging.Logger2

object RandomMatchTextManager {

    /**
     * Status values set through postValue, which applies them later on the main thread, so a read
     * of statusLiveData.value right after a post may still see the previous status.
     */
    enum class MatchStatus {
        IDLE,
        MATCHING,
        FAST_MATCHING,
        MATCHED,
    }

    /**
     * The success dialog is shown under this tag so that onExitNotify can find it in the fragment
     * manager and avoid stacking a second dialog over it.
     */
    private const val TAG_RANDOM_MATCH_SUCCESS = "RandomTextMatchSuccess"

    // Read as a property (statusLiveData) by Kotlin callers and as getStatusLiveData() by Java
    // and some Kotlin callers; the property's own getter is renamed so both forms exist.
    @get:JvmName("statusLiveDataValue")
    val statusLiveData = MutableLiveData(MatchStatus.IDLE)
    /**
     * Alias of the same MutableLiveData instance, not a copy; observers of either name see the
     * same values.
     */
    val statusLD = statusLiveData

    @JvmStatic
    fun getStatusLiveData(): MutableLiveData<MatchStatus> = statusLiveData

    /**
     * Last info received through onInfo; onSpeedMatch reads it to choose between the free and the
     * paid speed-up toast.
     */
    private val infoLiveData = MutableLiveData<RandomMatchTextInfo>()
    val infoLD = infoLiveData

    private val orderChangeLiveData = MutableLiveData<RandomMatchTextOrderChange>()
    val orderChangeLD = orderChangeLiveData

    /**
     * 用户性别
     */
    var gender = GenderManager.getGenderByGender(UserCardManager.getMasterCard().genderType)

    /**
     * Stored on a successful speed-up; nothing in this object reads it back.
     */
    private var speedMatchModel: RandomMatchTextStartSpeedMatch? = null

    /**
     * Gender to be matched with; starts at 2 and is replaced by updateGenderFromCard once the
     * master's card loads.
     */
    var targetGender = 2
    private var matchResult: RandomMatchTextMatchResult? = null
    /**
     * Fetched lazily on the first vibration and kept for later ones.
     */
    private var vibrator: Vibrator? = null

    /**
     * Re-queries match info for the current gender; it is called again after a successful start or
     * speed-up so the info stays current.
     */
    fun requestMatchByGender() {
        RandomTextMatchRequest.queryMatchInfo(gender)
    }

    /**
     * Ignored unless the status is IDLE. The persisted query flag is set before the request, so if
     * the app restarts mid-match, init() knows to ask the server for the state.
     */
    fun startMatch() {
        if (statusLiveData.value == MatchStatus.IDLE) {
            UserSettings.setRandomMatchTextQueryState(true)
            RandomTextMatchRequest.startMatch(gender, targetGender, 1)
        }
    }

    /**
     * Only acts while the status is MATCHING, and the only request it sends is the speed-up
     * request.
     */
    fun cancelMatch() {
        if (statusLiveData.value == MatchStatus.MATCHING) {
            RandomTextMatchRequest.speedUpMatch()
        }
    }

    /**
     * Sends the exit request inside a transaction keyed by the exit key; a null transaction result
     * is turned into HttpResult(false). Local state is reset only on success, but the callback is
     * invoked on the UI thread either way with the result.
     */
    fun refreshStatus(callback: ((HttpResult) -> Unit)? = null) {
        GlobalScope.launchOrNull(Dispatchers.Main) {
            val exitKey = RandomMatchTasks.getExitRandomMatchKey()
            val result = requestTransaction(exitKey) { RandomTextMatchRequest.exitMatch() } ?: HttpResult(false)
            Dispatcher.runOnUiThread {
                if(result.success) {
                    reset()
                }
                callback?.invoke(result)
            }
        }
    }

    /**
     * Maps the card's gender and picks the opposite target: 1 targets 2, 2 targets 1, and 4 is
     * treated as 1 and targets 2. Any other value keeps the mapped gender but leaves targetGender
     * unchanged. A null card changes nothing.
     */
    private fun updateGenderFromCard(userCard: UserCard?, userHonor: UserHonor?) {
        if (userCard != null) {
            gender = GenderManager.getGenderByGender(userCard.genderType)
            when (gender) {
                1 -> {
                    targetGender = 2
                }

                2 -> {
                    targetGender = 1
                }

                4 -> {
                    gender = 1
                    targetGender = 2
                }

                else -> {

                }
            }
        }
    }

    /**
     * Asynchronously loads the master's own card; gender and targetGender change only when the
     * result arrives.
     */
    fun loadUserCard() {
        UserDisplayUtils.queryUserCardByType(MasterManager.getMasterId(), { userCard, userHonor ->
            this.updateGenderFromCard(userCard, userHonor)
        }, 2)
    }


    /**
     * Forces the status back to IDLE, then, if an earlier match never cleared the persisted query
     * flag, asks the server for the current state before refreshing the gender from the card.
     */
    fun init() {
        Logger2.log("initRandomMatchText")
        statusLiveData.postValue(MatchStatus.IDLE)
        if (UserSettings.isRandomMatchTextQueryState()) {
            RandomMatchTasks.queryState()
        }
        loadUserCard()
    }

    /**
     * Order matters: the channel and user are stored in RandomMatchTextState before the status
     * turns MATCHED, so observers reacting to MATCHED find the session ready. The duration is in
     * seconds and is scaled to milliseconds for the countdown; for example, 180 becomes 180000 ms.
     */
    fun onMatchResult(result: RandomMatchTextMatchResult) {

        RandomMatchTextState.setup(result.channelID, result.userID)
        //震动
        vibrateShort()

        matchResult = result
        statusLiveData.postValue(MatchStatus.MATCHED)
        //启动心跳
        RandomMatchChatCountdown.startChatTimer(result.duration * 1000L)

        // 跳转聊天页面
        val activity = AppContext.getTopActivity()
        // The prompt is skipped when the top activity is already a RandomMatchTextUI, and also
        // when there is no activity; in both cases only the status, countdown and notification
        // report the match.
        if (activity != null && activity !is RandomMatchTextUI) {
            YWAlertDialog.Builder()
                .setTitleRes(R.string.vst_string_random_match_success_dialog_content)
                .setNegativeButton(R.string.vst_string_random_match_success_dialog_wait) { view, param ->
                    onWaitClicked(view, param)
                }
                .setPositiveButton(R.string.vst_string_random_match_success_dialog_chat) { view, param -> // 进入聊天页面
                    activity.onChatClicked(view, param)
                }
                .create(true).show(activity, TAG_RANDOM_MATCH_SUCCESS)
        }
        // Service stop and the match notification are posted to the UI thread because this
        // callback may arrive off the main thread.
        Dispatcher.runOnUiThread {
            stopServiceAfterMatch()
        }
    }

    /**
     * Reason 0 shows the partner-left dialog, but only when the success dialog is not still
     * showing and the user is not in the chat screen; reason 4 shows a delayed warning. Every
     * reason then clears the session, the query flag and the match result, and posts IDLE; unlike
     * reset(), it does not stop RandomMatchService.
     */
    fun onExitNotify(result: RandomMatchTextExitNotify) {
        when (result.reason) {
            0 -> { // 对方离开|对方退出了随机匹配
                val activity = AppContext.getTopActivity()
                if (activity != null && activity.supportFragmentManager.findFragmentByTag(TAG_RANDOM_MATCH_SUCCESS) == null) {
                    if (activity !is RandomMatchChatActivity) {
                        YWAlertDialog.Builder()
                            .setTitleRes(R.string.vst_string_random_match_partner_leave)
                            .setNegativeButton(R.string.vst_string_common_got_it, null)
                            .create(true).show(activity, "RandomMatchTextPartnerLeaveDialog")
                    }
                }
            }

            4 -> {
                scheduleFastExitWarning()
            }
        }
        // Broadcast before the session is reset.
        MessageProxy.sendMessage(40900018)
        RandomMatchTextState.reset()
        UserSettings.setRandomMatchTextQueryState(false)
        matchResult = null
        statusLiveData.postValue(MatchStatus.IDLE)
    }

    /**
     * Stores the info for observers and for the speed-up toast in onSpeedMatch.
     */
    fun onInfo(data: RandomMatchTextInfo) {
        this.infoLiveData.postValue(data)
    }

    /**
     * Result 0 means the start succeeded, but the status moves to MATCHING only if a match result
     * has not already set MATCHED. Codes 1050009 and 1050006 show a dialog only when both an
     * activity and data are present, since both use data.duration. Code 1020017 opens the coin
     * purchase dialog. Any other code shows a failure toast and sends the exit request through
     * refreshStatus, which resets local state if it succeeds.
     */
    fun onStartMatch(result: Int, data: RandomMatchTextStartMatch?) {
        when(result) {
            0 -> {
                if (statusLiveData.value != MatchStatus.MATCHED) {
                    statusLiveData.postValue(MatchStatus.MATCHING)
                    this.requestMatchByGender()
                    Dispatcher.runOnUiThread {
                        this@RandomMatchTextManager.startService()
                    }
                }
            }
            1050009 -> {
                val activity = AppContext.getTopActivity()
                if (activity != null && data != null) {
                    YWAlertDialog.Builder()
                        .setTitleRes(R.string.vst_string_random_match_text_violation_title)
                        .setMessageText(AppContext.getApplication().resources.getString(R.string.vst_string_random_match_text_violation_time, DateUtil.formatSeconds(data.duration.toLong())))
                        .setNegativeButton(R.string.vst_string_common_new_close, null)
                        .create(true).show(activity, "RandomTextMatchFastExit")
                }
            }
            1050006 -> {
                // 禁言
                val activity = AppContext.getTopActivity()
                if (activity != null && data != null) {
                    ForbiddenTips.showForbiddenTips(activity, ForBiddenData.RANDOM_TEXT, data.duration)
                }
            }
            1020017 -> {
                AppContext.getTopActivity()?.let {
                    CoinShop.showBuyCoinDialog(it)
                }
            }

            else -> {
                ToastUtils.showResourceDefault(R.string.vst_string_random_match_more_failed_tip_2)
                this.refreshStatus()
            }
        }

    }

    /**
     * Observers get the new order first, then the message is broadcast.
     */
    fun onOrderChange(orderChange: RandomMatchTextOrderChange) {
        orderChangeLiveData.postValue(orderChange)
        MessageProxy.sendMessage(40900021)
    }

    /**
     * Clears the session, the persisted query flag and the match result, posts IDLE, and stops the
     * service on the UI thread; refreshStatus calls it after a successful exit.
     */
    fun reset() {
        RandomMatchTextState.reset()
        UserSettings.setRandomMatchTextQueryState(false)
        matchResult = null
        statusLiveData.postValue(MatchStatus.IDLE)
        Dispatcher.runOnUiThread {
            this@RandomMatchTextManager.stopService()
        }
    }

    /**
     * On success the status becomes FAST_MATCHING unless already MATCHED. A toast appears only if
     * match info has arrived: the free text when freeSpeedUpCount is above zero, otherwise the
     * coin cost. Code 1020017 opens the coin shop, and any other code is ignored.
     */
    fun onSpeedMatch(result: Int, data: RandomMatchTextStartSpeedMatch) {
        when (result) {
            0 -> {
                speedMatchModel = data
                if (statusLiveData.value != MatchStatus.MATCHED) {
                    statusLiveData.postValue(MatchStatus.FAST_MATCHING)
                }
                val info = this.infoLiveData.value
                if (info != null) {
                    if (info.freeSpeedUpCount > 0) {
                        ToastUtils.showResourceDefault(R.string.vst_string_random_match_speed_free)
                    } else {
                        ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_random_match_speed_success, this.infoLiveData.value?.speedUpCoin.toString()))
                    }
                }
                this.requestMatchByGender()
            }
            1020017 -> {
                AppContext.getTopActivity()?.let {
                    CoinShop.showBuyCoinDialog(it)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Vibrates for 200 ms, using VibrationEffect on API 26 and above and the deprecated call below
     * that; runCatching swallows any failure, so a vibration error never interrupts match
     * handling.
     */
    private fun vibrateShort() {
        runCatching {
            if (vibrator == null) vibrator = AppContext.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

            vibrator?.let { v ->
                val timing = 200L
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(timing, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    @Suppress("DEPRECATION")
                    v.vibrate(timing)
                }
            }
        }
    }

    /**
     * When the status is already IDLE, the partner has left, so the user is told; otherwise
     * nothing happens.
     */
    private fun onWaitClicked(view: View, param: Boolean) {
        if (statusLiveData.value == MatchStatus.IDLE) {
            ToastUtils.showResourceDefault(R.string.vst_string_random_match_partner_leave)
        }
    }

    /**
     * Runs on the activity that showed the dialog. If the match ended while the dialog was open,
     * the status is IDLE, so it shows a toast and does not open the chat screen.
     */
    private fun FragmentActivity.onChatClicked(view: View, param: Boolean) {
        if (statusLiveData.value == MatchStatus.IDLE) {
            ToastUtils.showResourceDefault(R.string.vst_string_random_match_partner_leave)
            return
        }
        RandomMatchChatActivity.launch(this)
    }

    private fun stopService() {
        RandomMatchService.stop(AppContext.getApplication())
    }

    private fun startService() {
        RandomMatchService.start(AppContext.getApplication())
    }

    /**
     * Used on a match result: the service stops and a notification takes its place.
     */
    private fun stopServiceAfterMatch() {
        RandomMatchService.stop(AppContext.getApplication())
        NotificationHelper.showRandomMatchNotification()
    }

    /**
     * Waits one second, then shows the warning on whichever activity is on top at that moment;
     * nothing is shown if there is none.
     */
    private fun scheduleFastExitWarning() {
        runCatching {
            GlobalScope.launch {
                delay(1000)
                withContext(Dispatchers.Main) {
                    val activity = AppContext.getTopActivity()
                    if(activity != null) {
                        YWAlertDialog.Builder()
                            .setTitleRes(R.string.vst_string_random_match_warning)
                            .setMessageRes(R.string.vst_string_random_match_warning_content)
                            .setPositiveButton(R.string.vst_string_farm_got_it, null)
                            .create(true)
                            .show(activity, "RandomMatchTextFastExitWarningDialog")
                    }
                }
            }
        }

    }
}
