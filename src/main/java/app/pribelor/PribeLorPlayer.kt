/*
 * Turns slot state changes into sound requests and plays them through GameRequest. Each sound has
 * at most one request in activeRequests, and scheduling it again cancels the old one first. Sound
 * files are copied from assets to the cache directory on a common thread, and the result is handed
 * back on the UI thread, where a request that is still current is started. A non-looping request
 * is stopped by a main-thread task after its delay, and a request that cannot start within 350 ms
 * of being made is dropped.
 */
package app.pribelor

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.context.AppContext
import app.context.FileUtils
import app.request.GameRequest
import app.slot.state.SlotSpinStateMachine
import app.slot.state.SlotState
import cn.velmeria.common.torvedor.thread.Dispatcher
import java.io.File
import logging.Logger2

/**
 * 老虎机游戏音效：按游戏状态调度音效的播放与停止，
 * 音效文件从assets拷贝到缓存目录后再播放。
 */
object PribeLorPlayer {
    /**
     * id is the audio id passed to GameRequest for volume, play and stop; fileName sits under
     * voice_tiger both in assets and in the cache directory.
     */
    private enum class PribeLor(val fileName: String, val id: Int) {
        REEL("slot_reel_spin.mp3", 28),
        WIN_LINE("slot_win_line.mp3", 27),
        SCATTER("slot_scatter_trigger.mp3", 26),
        FLIGHT("slot_light_flight.mp3", 25),
        SETTLEMENT("slot_settlement.mp3", 24),
        REWARD("slot_reward_coins.mp3", 23),
        FREE_BACKGROUND("slot_free_bg.mp3", 29),
    }

    /**
     * Used twice: a request not playing within this many ms of creation is dropped, and a state
     * entered at least this long ago schedules no timed sound.
     */
    private const val SOUND_OVERLAP_PRINT_MS = 350

    /**
     * Times are elapsedRealtime milliseconds; a looping request has endTime Long.MAX_VALUE and no
     * stopTask.
     */
    private class PlaybackRequest(
        val startTime: Long,
        val endTime: Long,
        val looping : Boolean
    ) {
        var playing = false
        var stopTask: Runnable? = null
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Sound to absolute cache path of its copied file; loadingSounds holds sounds whose copy is
     * still running, so none is copied twice at once.
     */
    private val preparedFiles = linkedMapOf<PribeLor, String>()
    private val loadingSounds = linkedSetOf<PribeLor>()
    private val activeRequests = linkedMapOf<PribeLor, PlaybackRequest>()

    private var volume = 100
    private var currentState: SlotState? = null
    private var sessionId = -1

    /**
     * cancelSound runs first, so the previous request of this sound is stopped and its stop task
     * removed even when delay <= 0 ends the call with nothing scheduled.
     */
    private fun scheduleSound(sound: PribeLor, delay: Long = Long.MAX_VALUE, looping: Boolean = false) {
        cancelSound(sound)
        if (delay <= 0L) {
            return
        }
        val now = SystemClock.elapsedRealtime()
        // Example: now 10_000 and delay 800 give endTime 10_800 and a stop task 800 ms later;
        // looping skips both.
        val request = PlaybackRequest(now, if (looping) Long.MAX_VALUE else now + delay, looping)
        activeRequests[sound] = request

        if (!looping) {
            val stopTask = Runnable { onRequestExpired(sound, request) }
            request.stopTask = stopTask
            mainHandler.postDelayed(stopTask, delay)
        }
        // A prepared file plays at once; otherwise onSoundLoaded calls playIfReady again when the
        // copy finishes.
        prepareSound(sound)
        playIfReady(sound, request)
    }

    /**
     * 如果播放未结束，但播放时长超过请求时长，则取消播放，页面进其它状态时音效也被取消播放
     */
    private fun onRequestExpired(sound: PribeLor, request: PlaybackRequest) {
        // The identity check keeps a stop task from cancelling a newer request for the same sound.
        if (activeRequests[sound] === request) {
            cancelSound(sound)
        }
    }

    private fun playIfReady(sound: PribeLor, request: PlaybackRequest) {
        // Skips requests that were replaced or cancelled while the file was loading, and ones
        // already started.
        if (activeRequests[sound] !== request || request.playing) {
            return
        }
        val now = SystemClock.elapsedRealtime()
        // Example: a request made at 10_000 whose file arrives at 10_400 is 400 ms old, at least
        // 350, so it is cancelled instead of starting late; looping requests are exempt.
        if (!request.looping && (now >= request.endTime || now - request.startTime >= SOUND_OVERLAP_PRINT_MS)) {
            cancelSound(sound)
            return
        }
        // Not prepared yet: the request stays registered until onSoundLoaded retries.
        val fileId = preparedFiles[sound] ?: return
        GameRequest.setGameAudioVolume(sound.id, volume)
        GameRequest.playGameAudio(fileId, sound.id, request.looping)
        request.playing = true
    }

    private fun prepareSound(sound: PribeLor) {
        // add returns false while a copy is running; after a failure the sound is removed from
        // loadingSounds, so a later prepare tries again.
        if (!preparedFiles.containsKey(sound) && loadingSounds.add(sound)) {
            Dispatcher.runOnCommonThread {
                loadSoundFile(sound)
            }
        }
    }

    /**
     * 将assets中的音效文件拷贝到缓存目录，完成后回到主线程处理结果
     */
    private fun loadSoundFile(sound: PribeLor) {
        // Any failure, including check seeing false from the copy, becomes a failed Result instead
        // of an exception on the worker thread.
        val result = runCatching {
            val context = AppContext.getApplication()
            val soundPath = "voice_tiger/${sound.fileName}"
            val targetFile = File(context.cacheDir, soundPath)
            targetFile.parentFile?.mkdirs()
            check(FileUtils.copyAssetFile(context.assets, soundPath, targetFile.absolutePath))
            targetFile.absolutePath
        }
        Dispatcher.runOnUiThread {
            onSoundLoaded(sound, result)
        }
    }

    /**
     * Runs on the UI thread, so it touches the maps on the same thread as the main handler's stop
     * tasks.
     */
    private fun onSoundLoaded(sound: PribeLor, result: Result<String>) {
        loadingSounds.remove(sound)
        // Only a success stores the path and starts a waiting request; a failure only logs, and
        // the request waits for its stop task or the next state change.
        result.getOrNull()?.let {
            preparedFiles[sound] = it
            activeRequests[sound]?.let { request ->
                playIfReady(sound, request)
            }
        }
        result.exceptionOrNull()?.let {
            Logger2.log("TIGER_SLOT_TAG", "prepare ${sound.fileName} failed: ${it.stackTraceToString()}")
        }
    }

    /**
     * 移除音效的播放请求，取消定时停止任务，正在播放时停止音效
     */
    private fun cancelSound(sound: PribeLor) {
        activeRequests.remove(sound)?.let {
            it.stopTask?.let { stopTask -> mainHandler.removeCallbacks(stopTask) }
            // Audio is stopped only if playback had started; a request still waiting for its file
            // is just removed.
            if (it.playing) {
                GameRequest.stopGameAudio(sound.id)
            }
        }
    }

    fun prepareAll() {
        PribeLor.entries.forEach(::prepareSound)
    }

    fun setVolume(value: Int) {
        // Example: 150 becomes 100 and -5 becomes 0; only playing sounds get it now, the rest take
        // it in playIfReady.
        volume = value.coerceIn(0, 100)
        activeRequests.forEach { (sound, request) ->
            if (request.playing) {
                GameRequest.setGameAudioVolume(sound.id, volume)
            }
        }
    }

    fun resetSession() {
        // Cancels every sound, looping ones included, and clears the remembered state so the next
        // onSlotSessionChanged never returns early.
        PribeLor.entries.forEach(::cancelSound)
        currentState = null
        sessionId = -1
    }

    /**
     * 老虎音效播放规则：两点：
     * 1、某些状态开始播放后，一定时长没结束，可以结束该音效，直接进入下一状态。
     * 2、老虎状态转变，需要更新老虎音效的播放、停止状态。
     */
    fun onSlotSessionChanged(session: SlotSpinStateMachine) {
        val state = session.state
        // The same state within the same spin changes nothing.
        if (state == currentState && session.spinCount == sessionId) {
            return
        }
        currentState = state
        sessionId = session.spinCount
        // Clamped so a stateStartTime later than now counts as 0 ms.
        val elapsed = (SystemClock.elapsedRealtime() - session.stateStartTime).coerceAtLeast(0L)
        // REEL and SETTLEMENT are always cancelled; the other one-shot sounds survive only in the
        // states that schedule them.
        cancelSound(PribeLor.REEL)
        // 非赢结算状态需要结束winline音效
        if (state != SlotState.SETTLING) cancelSound(PribeLor.WIN_LINE)
        if (state != SlotState.SCATTER && state != SlotState.FREE_RETRIGGER_SHAKE) {
            cancelSound(PribeLor.SCATTER)
        }
        if (state != SlotState.MULTIPLIER && state != SlotState.FREE_RETRIGGER) {
            cancelSound(PribeLor.FLIGHT)
        }
        if (state != SlotState.SETTLING && state != SlotState.MULTIPLIER_WIN) {
            cancelSound(PribeLor.REWARD)
        }
        cancelSound(PribeLor.SETTLEMENT)
        val freeEnding = state == SlotState.FREE_SUMMARY || state == SlotState.BIG_WIN
        if (state == SlotState.FREE_INTRO || (session.isInFreeGame && !freeEnding)) {
            // Only started when absent, so the loop keeps playing across free-game states instead
            // of restarting on each change.
            if (!activeRequests.containsKey(PribeLor.FREE_BACKGROUND)) {
                scheduleSound(PribeLor.FREE_BACKGROUND, looping = true)
            }
        } else {
            cancelSound(PribeLor.FREE_BACKGROUND)
        }
        // FREE_SUMMARY and BIG_WIN stop the free background and start a looping settlement sound
        // instead.
        if (freeEnding) {
            scheduleSound(PribeLor.SETTLEMENT, looping = true)
        }
        // Entering a state 350 ms or more after it began schedules none of the one-shot sounds
        // below.
        if (elapsed >= SOUND_OVERLAP_PRINT_MS) {
            return
        }
        when (state) {
            // Example: SPINNING reported 120 ms after it began gives REEL a delay of 1880, so it
            // stops 2000 ms after the state start.
            SlotState.SPINNING -> scheduleSound(PribeLor.REEL, 2000L - elapsed)
            SlotState.SETTLING -> {
                val delay = 800L - elapsed
                scheduleSound(PribeLor.WIN_LINE, delay)
                scheduleSound(PribeLor.REWARD, delay)
            }
            SlotState.MULTIPLIER_WIN -> scheduleSound(PribeLor.REWARD, 800L - elapsed)
            SlotState.SCATTER -> scheduleSound(PribeLor.SCATTER, 1120L - elapsed)
            SlotState.FREE_RETRIGGER_SHAKE -> scheduleSound(PribeLor.SCATTER, 500L - elapsed)
            SlotState.MULTIPLIER -> scheduleSound(PribeLor.FLIGHT, 800L - elapsed)
            SlotState.FREE_RETRIGGER -> scheduleSound(PribeLor.FLIGHT, 800L - elapsed)
            // This REWARD runs next to the looping SETTLEMENT started above.
            SlotState.FREE_SUMMARY, SlotState.BIG_WIN -> scheduleSound(PribeLor.REWARD, 6500L - elapsed)
            else -> Unit
        }
    }
}
