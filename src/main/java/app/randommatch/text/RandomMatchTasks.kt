/*
 * Starts the random text-match network requests in GlobalScope and routes their results to
 * callbacks, toasts, countdown timers and LiveData. Each request goes through requestTransaction
 * with its own key string, and a null result is treated as HttpResult(false). Channel-specific
 * requests read RandomMatchTextState.channelId before launching. queryState is the one that writes
 * match state, timers and status from the server reply.
 */
package app.randommatch.text

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.context.AppContext
import app.coroutine.launchOrNull
import app.events2.OnceHolder
import app.prefs.UserSettings
import app.request.RandomTextMatchRequest
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import randommatch.countdown.RandomMatchChatCountdown
import randommatch.countdown.RandomMatchTimer
import randommatch.model.RandomMatchChatTimeEvent
import randommatch.model.RandomMatchRatingData
import randommatch.model.RandomMatchTextStateData
import toast.ToastUtils

object RandomMatchTasks {
    /**
     * Each key below is passed to requestTransaction for exactly one kind of request in this
     * object.
     */
    @JvmStatic
    fun getJoinGameKey() = "transaction_key_joinGame"
    @JvmStatic
    fun getAddFriendKey() = "transaction_key_addFriend"
    @JvmStatic
    fun getQueryStateKey() = "transaction_key_queryState"
    @JvmStatic
    fun getQueryQuestionKey() = "transaction_key_queryRandomTextMatchQuestion"
    @JvmStatic
    fun getExitRandomMatchKey() = "transaction_key_exitRandomMatch"

    @JvmStatic
    fun joinGame(callback: ((Boolean) -> Unit)? = null) {
        // Captured before launch, so the request uses the channel current at call time.
        val channelId = RandomMatchTextState.channelId
        GlobalScope.launchOrNull(Dispatchers.Main) {
            val result = requestTransaction(getJoinGameKey()) {
                RandomTextMatchRequest.joinMatchGame(channelId)
            } ?: HttpResult(false)
            // Runs inside the Main-dispatcher coroutine and receives only the success flag, not
            // the result data.
            callback?.invoke(result.isSuccess)
        }
    }

    /**
     * The game button of the match chat: opens (or joins) the dice game of the current channel;
     * a refused request shows the generic error toast.
     */
    @JvmStatic
    fun openGame() {
        // A successful join does nothing here. Only failure produces the toast.
        joinGame { success ->
            if (!success) {
                Dispatcher.runOnUiThread {
                    ToastUtils.showResourceDefault(R.string.vst_string_chat_room_status_error_tip)
                }
            }
        }
    }

    @JvmStatic
    fun checkAddFriend() {
        val channelId = RandomMatchTextState.channelId
        // Launched on IO, so every UI and timer step below is posted with runOnUiThread.
        GlobalScope.launchOrNull(Dispatchers.IO) {
            val result = requestTransaction(getAddFriendKey()) {
                RandomTextMatchRequest.addFriendFromMatch(channelId)
            } ?: HttpResult(false)
            Dispatcher.runOnUiThread {
                if (result.isSuccess) {
                    val state = RandomMatchTextState
                    // When the state is already ready, success shows no tip and leaves the
                    // countdown untouched.
                    if (!state.ready) {
                        val tip = AppContext.getString2(R.string.vst_string_random_match_chat_add_friend_wait)
                        RandomMatchMessageManager.showMessageTip(
                            state.userId,
                            tip
                        )
                        // Reads the event held inside the countdown LiveData's current value. A
                        // remaining 45000 ms restarts at 45000 ms.
                        val chatTimeEvent: RandomMatchChatTimeEvent? = RandomMatchChatCountdown.timerLiveData.value?.value
                        // Falls back to one second when no chat countdown is running
                        val countdown =
                            if (chatTimeEvent != null) chatTimeEvent.countdown else 1000L
                        // The chat countdown goes on from where it is, now in wait mode (the 30 s
                        // add-friend tip).
                        RandomMatchChatCountdown.startChatTimer(countdown, chatMode = true)
                    }
                } else {
                    // Failure, including a null transaction result, shows the generic error toast.
                    ToastUtils.showResourceDefault(R.string.vst_string_chat_room_status_error_tip)
                }
            }
        }
    }

    @JvmStatic
    fun queryTextMatchQuestion(callback: (HttpResult) -> Unit) {
        GlobalScope.launchOrNull(Dispatchers.Main) {
            val result = requestTransaction(getQueryQuestionKey()) {
                RandomTextMatchRequest.queryMatchQuestion()
            } ?: HttpResult(false)
            // The Main-dispatcher coroutine still posts the callback through runOnUiThread.
            Dispatcher.runOnUiThread {
                callback.invoke(result)
            }
        }
    }

    @JvmStatic
    fun queryState() {
        GlobalScope.launchOrNull(Dispatchers.Main) {
            val result = requestTransaction(getQueryStateKey()) {
                RandomTextMatchRequest.queryMatchState()
            } ?: HttpResult(false)
            // Null data is handled by the check below the same way as a failed request.
            val stateData = result.data as RandomMatchTextStateData?
            if (result.isSuccess && stateData != null) {
                // Only a positive channelID updates the state and marks the status MATCHED.
                if (stateData.channelID > 0) {
                    RandomMatchTextState.update(stateData)
                    val isChatStep = stateData.step == 10
                    // Durations arrive in seconds and are converted to milliseconds, e.g. an
                    // endDuration of 90 becomes 90000.
                    // Once this side asked to add the friend in the chat step, the countdown runs in
                    // wait mode (30 s add-friend tip) instead of the 5-minute tip.
                    RandomMatchChatCountdown.startChatTimer(
                        stateData.endDuration * 1000L,
                        chatMode = isChatStep && stateData.isAddFriend == 1
                    )
                    // The game timer starts only while game time remains and isGameWinner is 0.
                    // For example, gameEndDuration 20 with isGameUser 1 starts a 20000 ms timer
                    // flagged true.
                    if (stateData.gameEndDuration > 0 && stateData.isGameWinner == 0) {
                        RandomMatchTimer.startTimer(
                            stateData.isGameUser == 1,
                            stateData.gameEndDuration * 1000L
                        )
                    }
                    // This event receives endDuration in raw seconds, not the millisecond value
                    // given to the chat timer.
                    val ratingEvent = RandomMatchRatingData(
                        stateData.channelID,
                        stateData.value,
                        stateData.step,
                        stateData.endDuration
                    )
                    // Wrapped in OnceHolder and set synchronously on the main thread, while the
                    // status below goes through postValue.
                    RandomMatchTextState.ratingData.value = OnceHolder(ratingEvent)
                    RandomMatchTextManager.statusLiveData.postValue(RandomMatchTextManager.MatchStatus.MATCHED)
                } else {
                    // A reply without a positive channel clears the stored query-state flag and
                    // returns the status to IDLE.
                    UserSettings.setRandomMatchTextQueryState(false)
                    RandomMatchTextManager.statusLiveData.postValue(RandomMatchTextManager.MatchStatus.IDLE)
                }
            }
        }
    }
}
