/*
 * Holds the state of the current text-match session: room, partner, game winner, step, ready flag,
 * keep-alive timing, rating flow and countdown end time. setup() fills it when a match is found,
 * update() fills it from a server state query, and reset() stops all match timers, releases the
 * partner's message window and zeroes the fields. isInChannel() treats the session as live only
 * while both the room and the partner are nonzero. sendKeepAlive and postCountdown handle the
 * typing-state messages and their countdown.
 */
package app.randommatch.text

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.prefs.UserSettings
import app.request.RandomTextMatchRequest
import kotlinx.coroutines.flow.MutableStateFlow
import message.cache.MessageCacheManager
import randommatch.RandomMatchChatActivity
import randommatch.countdown.CountdownScheduler
import randommatch.countdown.RandomMatchChatCountdown
import randommatch.countdown.RandomMatchGameTimer
import randommatch.countdown.RandomMatchTimer
import randommatch.model.RandomMatchRatingData
import randommatch.model.RandomMatchTextStateData
import booter.ActivityLifecycleTracker
import app.events2.OnceHolder

object RandomMatchTextState {
    /**
     * Some callers reach this object as RandomMatchTextState.instance (Java and Kotlin).
     */
    @JvmField
    val instance: RandomMatchTextState = this

    /**
     * 文字匹配房间号
     */
    @get:JvmName("channelIdValue")
    var channelId = 0L
        /**
         * Changed only by setup, update and reset.
         */
        private set

    /**
     * 匹配到的用户ID
     */
    @get:JvmName("userIdValue")
    var userId = 0
        private set

    /**
     * 是否为游戏获胜者
     */
    @get:JvmName("gameWinnerValue")
    var gameWinner = 0

    // Getter-style reads used by callers in both languages (getUserId() etc.); the properties'
    // own getters are renamed above so these names stay free.
    @JvmStatic
    fun getChannelId(): Long = channelId

    @JvmStatic
    fun getUserId(): Int = userId

    @JvmStatic
    fun getGameWinner(): Int = gameWinner

    /**
     * 当前游戏步骤
     */
    var step = 0

    /**
     * 自己是否已准备
     */
    var ready = false

    /**
     * 上一次发送保活消息的时间
     */
    private var lastKeepAliveTime = 0L

    /**
     * 文字匹配状态: the latest rating step (rating value, step, remaining duration) of the match,
     * published by the state query and by the step notifications.
     */
    val ratingData = MutableStateFlow(OnceHolder<RandomMatchRatingData?>(null))
    /**
     * Same MutableStateFlow instance as ratingData, under another name.
     */
    val stateFlow get() = ratingData
    /**
     * LiveData view of ratingData for observers that use LiveData.
     */
    val stateLiveData = ratingData.asLiveData()


    /**
     * 心跳结束时间
     */
    val timeLiveData = MutableLiveData<Long>()

    /**
     * Zeroed by setup and reset; other code reads and raises it.
     */
    var timeoutCount: Int = 0

    /**
     * Clears the three first-show question-dialog flags so each new or ended session starts
     * without them.
     */
    private fun disableFlags() {
        UserSettings.setRandomMatchFirstShowQuestionDialogSend(false)
        UserSettings.setRandomMatchFirstShowQuestionDialogRecv(false)
        UserSettings.setRandomMatchFirstShowQuestionDialog(false)
    }

    /**
     * Clears the partner's chat history before the fields change, so a reused user ID starts
     * empty. Then it zeroes the per-game fields, opens the partner's message window and clears the
     * countdown.
     */
    fun setup(channelId: Long, userId: Int) {
        RandomMatchMessageManager.clearChatHistory(userId)
        this.channelId = channelId
        this.userId = userId
        this.gameWinner = 0
        this.step = 0
        this.ready = false
        this.timeoutCount = 0
        disableFlags()
        MessageCacheManager.createWindow(userId)
        this.lastKeepAliveTime = 0L
        this.timeLiveData.postValue(0L)
        UserSettings.setRandomMatchTextSensitiveDataCount(0)
    }

    /**
     * Both values must be nonzero; reset() sets both to zero.
     */
    fun isInChannel(): Boolean {
        return this.channelId != 0L && this.userId != 0
    }

    /** Property form of isInChatActivity(), read by some Kotlin views. */
    @get:JvmName("inChatActivityValue")
    val isInChatActivity: Boolean
        get() = isInChatActivity()

    /**
     * Also requires that a RandomMatchChatActivity record exists, not just a live session.
     */
    fun isInChatActivity() : Boolean {
        val chatActivity = ActivityLifecycleTracker.findFirstRecordOf(RandomMatchChatActivity::class.java)
        return isInChannel() && chatActivity != null
    }

    /**
     * When replace is false, it sends state 0, clears the countdown and zeroes the timer, so the
     * next true call sends at once. When replace is true, state 1 is sent at most once every 10 s:
     * with the last send at 0 ms, a call at 5000 ms is skipped and one at 10001 ms is sent.
     */
    fun sendKeepAlive(replace: Boolean) {
        if (!replace) {
            lastKeepAliveTime = 0L
            RandomTextMatchRequest.sendInputState(0)
            postCountdown(channelId, 0)
            return
        }
        val now = System.currentTimeMillis()
        if (now - lastKeepAliveTime > (10 * 1000)) {
            lastKeepAliveTime = now
            RandomTextMatchRequest.sendInputState(1)
        }
    }

    /**
     * Timers stop first, and the history and message window are released before userId is zeroed,
     * because both are looked up by the current partner's ID.
     */
    fun reset() {
        RandomMatchChatCountdown.reset()
        RandomMatchTimer.reset()
        RandomMatchGameTimer.cancel()
        CountdownScheduler.instance.stop()
        RandomMatchMessageManager.clearChatHistory(userId)
        MessageCacheManager.releaseWindow(userId, true)
        disableFlags()
        this.stateFlow.value = OnceHolder(null)
        this.channelId = 0L
        this.userId = 0
        this.gameWinner = 0
        this.step = 0
        this.ready = false
        RandomMatchMessageManager.setSessionId(null)
        timeoutCount = 0
    }

    /**
     * Unlike setup, it leaves ready, timeoutCount and the countdown as they are, and does not
     * clear chat history.
     */
    fun update(data: RandomMatchTextStateData) {
        this.channelId = data.channelID
        this.userId = data.userID
        this.gameWinner = data.isGameWinner
        this.step = data.step
        MessageCacheManager.createWindow(userId)
        RandomMatchMessageManager.refreshUnreadCount()
        RandomMatchMessageManager.updateNextFree(data.nextFree)
    }

    /**
     * Notices for any room other than the current channel are ignored. num 1 sets the end time 10
     * s from now; any other value posts 0, meaning no countdown.
     */
    fun postCountdown(roomId: Long, num: Int) {
        if (roomId != this.channelId) {
            return
        }
        if (num == 1) {
            timeLiveData.postValue(System.currentTimeMillis() + 10000)
        } else {
            timeLiveData.postValue(0L)
        }
    }
}
