/*
 * Holds the client-side state of a slot-style betting game as a singleton. This state covers
 * per-key bet totals, the latest bet result, win, free-spin, bonus and reward figures, and an
 * auto-play flag, and reset() clears most of it together. placeBet and placeGuess run server
 * transactions on an IO coroutine, write the results back through the setters, and report the
 * outcome through an optional callback. A bet response is applied only when its seqID equals the
 * current seqId, so replies to earlier sequences are dropped. The audio helpers copy voice files
 * from assets into a cache directory on first use, then play or stop them by channel number on the
 * UI thread.
 */
package app.norveria

import android.content.res.AssetManager
import app.context.AppContext
import app.context.FileUtils
import app.coroutine.launchOrNullWithDefaults
import app.prefs.UserSettings
import app.analytics.CachePaths
import app.request.ChatRoomRequest
import app.request.GameRequest
import logging.Logger2
import app.apiurl.requestTransactionWithDefaults
import api.web.HttpResult
import chatroom.slots.model.NorveRiaBet
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import toast.ToastUtils
import java.util.concurrent.ConcurrentSkipListMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

object NorveRiaManager {
    /**
     * Sorted concurrent map from an Int key to an Int amount, so totalBets and hasBets can iterate
     * it while other threads update it. Each bet request sends the whole map.
     */
    private val betTotals: ConcurrentSkipListMap<Int, Int> = ConcurrentSkipListMap()
    private val guessTotals: ConcurrentSkipListMap<Int, Int> = ConcurrentSkipListMap()
    private var rankTotals: ConcurrentSkipListMap<Int, Int> = ConcurrentSkipListMap<Int, Int>()

    /**
     * Each volatile field below is written from the IO coroutines in placeBet and placeGuess and
     * read from other threads. Volatile makes each single write visible, but a sequence of writes
     * is not applied as one step.
     */
    @Volatile
    private var currentBet: NorveRiaBet =
        NorveRiaBet()

    @Volatile
    private var hasWon: Boolean = false

    @Volatile
    private var freeSpins: Int = 0

    @Volatile
    private var bonusAmount: Int = 0

    @Volatile
    private var rewardBalance: Long = 0

    @Volatile
    private var coinBalance: Long = 0

    @Volatile
    private var rewardCount: Int = 0

    @Volatile
    private var autoPlay: Boolean = false

    /**
     * Starts at 100 and goes back to 100 on reset(). Unlike the fields above, it is not volatile.
     */
    private var seqId: Int = 100
    private val rollCount: Int = 29
    /**
     * Stepped by nextCycleIndex, which keeps it within 10..28.
     */
    private var cycleIndex: Int = 10

    @JvmStatic
    fun playVoice(voiceName: String, channel: Int, loop: Boolean = false) {
        val assets: AssetManager = AppContext.getApplication().assets
        val voicePath: String = CachePaths.getFruitVoiceDir() + "/" + voiceName
        // When the voice file is not cached yet, the copy runs on a background thread and playback
        // is posted to the UI thread only if the copy succeeds. The return stops the branch below
        // from playing a path that does not exist yet.
        if (!FileUtils.exists(voicePath)) {
            // Copy the voice file out of the assets first, then play it
            Dispatcher.runOnCommonThread {
                if (FileUtils.copyAsset(assets, "voice_fruit/$voiceName", voicePath)) {
                    Dispatcher.runOnUiThread(Runnable {
                        GameRequest.playGameAudio(
                            voicePath,
                            channel,
                            loop
                        )
                    })
                }
            }
            return
        }
        Dispatcher.runOnUiThread(Runnable {
            GameRequest.playGameAudio(
                voicePath,
                channel,
                loop
            )
        })
    }

    @JvmStatic
    fun refreshVolume() {
        val slotsGameSetVolume: Int = UserSettings.getSlotsGameSetVolume()
        setAllAudioVolume(slotsGameSetVolume)
        // Reapplies the stored volume to the audio channels, whereas setVolume only persists the
        // value and broadcasts it without touching any channel.
        MessageProxy.sendMessage(40124007, slotsGameSetVolume)
    }

    @JvmStatic
    fun setVolume(volume: Int) {
        UserSettings.setSlotsGameSetVolume(volume)
        MessageProxy.sendMessage(40124007, volume)
    }

    @JvmStatic
    fun setAllAudioVolume(volume: Int) {
        Logger2.log("FRUIT_VOLUME_**", "setAllAudioVolume")
        // Sets the volume on several channels in one batch call, then broadcasts it with the same
        // message id that refreshVolume and setVolume use.
        GameRequest.setBatchGameAudioVolume(10, 20, volume)
        MessageProxy.sendMessage(40124007, volume)
    }

    @JvmStatic
    fun getSeqId(): Int {
        return seqId
    }

    @JvmStatic
    fun reset() {
        // Only betTotals is cleared here, so guessTotals, rankTotals and cycleIndex keep their
        // contents.
        betTotals.clear()
        coinBalance = 0
        rewardBalance = 0
        freeSpins = 0
        rewardCount = 0
        bonusAmount = 0
        autoPlay = false
        currentBet = NorveRiaBet()
        seqId = 100
        hasWon = false
    }

    @JvmStatic
    fun placeBet(block: ((Boolean) -> Unit)?) {
        // The callback runs on this background coroutine, not on the UI thread.
        GlobalScope.launchOrNullWithDefaults(Dispatchers.IO) {
            // A null transaction result is replaced by HttpResult(false) and handled as a failure.
            // Each retry rebuilds the request from betTotals, so it sends whatever the map holds
            // at that moment.
            val httpResult: HttpResult = requestTransactionWithDefaults<HttpResult?>(
                betTransactionKey,
                retryAction = {
                    ChatRoomRequest.norveRiaBet(
                        betTotals
                    )
                }) ?: HttpResult(false)
            if (httpResult.isSuccess) {
                if (httpResult.getObject() != null) {
                    // Only a response for the latest bet sequence is applied
                    if (this@NorveRiaManager.getSeqId() == (httpResult.getObject() as NorveRiaBet).seqID) {
                        this@NorveRiaManager.setCurrentBet(httpResult.getObject() as NorveRiaBet)
                        block?.invoke(true)
                        return@launchOrNullWithDefaults
                    }
                    return@launchOrNullWithDefaults
                }
                // A successful response with no object reports false and shows no toast.
                block?.invoke(false)
            } else {
                block?.invoke(false)
                Dispatcher.runOnUiThread {
                    ToastUtils.showTextDefault(
                        AppContext.getString(
                            R.string.common_operate_fail
                        )
                    )
                }
            }
        }
    }

    @JvmStatic
    fun placeGuess(guess: Int, block: ((Boolean) -> Unit)?) {
        GlobalScope.launchOrNullWithDefaults(Dispatchers.IO) {
            val httpResult: HttpResult = requestTransactionWithDefaults<HttpResult?>(
                guessTransactionKey,
                retryAction = {
                    ChatRoomRequest.norveRiaGuess(
                        getRewardCount(),
                        guess
                    )
                }) ?: HttpResult(false)
            if (httpResult.isSuccess) {
                // The first value of the pair is the reward count and the second is the free
                // spins. For example, a pair of (50, 3) with coinBalance 200 gives rewardCount 50,
                // rewardBalance 150, freeSpins 3, hasWon true and bonusAmount 100. A reward of 0
                // sets hasWon to false and leaves bonusAmount at its old value.
                val pair: Pair<Number, Number>? = httpResult.getObject() as Pair<Number, Number>?
                if (pair != null) {
                    setRewardCount(pair.first.toInt())
                    // The Int reward count is widened to Long in the subtraction from coinBalance.
                    setRewardBalance(getCoinBalance() - getRewardCount())
                    setFreeSpins(pair.second.toInt())
                    setHasWon(getRewardCount() > 0)
                    if (getRewardCount() > 0) {
                        setBonusAmount(getRewardCount() * 2)
                    }
                    block?.invoke(true)
                    return@launchOrNullWithDefaults
                }
                block?.invoke(false)
                return@launchOrNullWithDefaults
            }
            block?.invoke(false)
            // One specific result code selects the not-enough-gold message, and every other
            // failure shows the generic one.
            if (httpResult.total == 1020017) {
                ToastUtils.showTextDefault(
                    AppContext.getString(
                        R.string.vst_string_farm_gold_not_enough
                    )
                )
            } else {
                ToastUtils.showTextDefault(
                    AppContext.getString(
                        R.string.common_operate_fail
                    )
                )
            }
        }
    }

    @JvmStatic
    val maxRounds: Int
        get() = rollCount

    @JvmStatic
    val totalBets: Int
        get() {
            // Empty map gives 0. The sum uses Int arithmetic, so a total past Int.MAX_VALUE wraps.
            var total: Int = 0
            for (value in betTotals.values) {
                total += value as Int
            }
            return total
        }

    @JvmStatic
    fun hasBets(): Boolean {
        var returnResult: Boolean = false
        // Returns true only if some value is positive. An empty map, or one holding only zero or
        // negative values, yields false.
        if (betTotals.size != 0) {
            if (betTotals.values.isNotEmpty()) {
                for (value in betTotals.values) {
                    if (value as Int > 0) {
                        returnResult = true
                        break
                    }
                }
            }
        }
        return returnResult
    }

    /**
     * These fixed strings are the transaction keys passed to requestTransactionWithDefaults.
     */
    @JvmStatic
    val betTransactionKey: String
        get() = "transaction_key_fruit_machine_bet"

    @JvmStatic
    val guessTransactionKey: String
        get() = "transaction_key_fruit_machine_guess"

    @JvmStatic
    val rankTransactionKey: String
        get() = "transaction_key_fruit_rank"

    @JvmStatic
    fun nextSeqId(): Int {
        // Increments before returning, so from 100 it stores and returns 101. The read and the
        // write are separate steps, not one atomic action.
        return (seqId + 1).also { seqId = it }
    }

    @JvmStatic
    fun getTotalCoins(): Long {
        // Reads the total coin count from MasterManager, independent of the local coinBalance
        // field.
        return MasterManager.getMaster().getTotalCoinCount()
    }

    fun resetChannels() {
        // Stops channels 10 through 29 inclusive, which is 20 channels.
        for (channel in 10..29) {
            releaseChannel(channel)
        }
    }

    fun setCurrentBet(value: NorveRiaBet) {
        currentBet = value
    }

    fun setHasWon(value: Boolean) {
        hasWon = value
    }

    fun setFreeSpins(value: Int) {
        freeSpins = value
    }

    fun setBonusAmount(value: Int) {
        bonusAmount = value
    }

    fun setRewardBalance(value: Long) {
        rewardBalance = value
    }

    fun setRewardCount(value: Int) {
        rewardCount = value
    }

    fun setCoinBalance(value: Long) {
        coinBalance = value
    }

    fun setAutoPlay(value: Boolean) {
        autoPlay = value
    }

    fun releaseChannel(channel: Int) {
        GameRequest.stopGameAudio(channel)
    }

    fun getBetTotals(): ConcurrentSkipListMap<Int, Int> {
        return betTotals
    }

    fun getCurrentBet(): NorveRiaBet {
        return currentBet
    }

    fun getGuessTotals(): ConcurrentSkipListMap<Int, Int> {
        return guessTotals
    }

    fun getRankTotals(): ConcurrentSkipListMap<Int, Int> {
        return rankTotals
    }

    fun isHasWon(): Boolean {
        return hasWon
    }

    fun getFreeSpins(): Int {
        return freeSpins
    }

    fun getBonusAmount(): Int {
        return bonusAmount
    }

    fun getRewardBalance(): Long {
        return rewardBalance
    }

    fun getRewardCount(): Int {
        return rewardCount
    }

    fun getCoinBalance(): Long {
        return coinBalance
    }

    fun nextCycleIndex(): Int {
        // Returns 11, 12 up to 28, and the next call wraps 29 back to 10. From the initial 10, the
        // nineteenth call returns 10.
        cycleIndex++
        if (cycleIndex > 28) {
            cycleIndex = 10
        }
        return cycleIndex
    }

    fun isAutoPlay(): Boolean {
        return autoPlay
    }
}
