/*
 * Plays a vibration pattern built from a list of game vibrate entries. It caches the system
 * Vibrator between calls until stop cancels it and drops the cache. On API 26 and later each entry
 * becomes one waveform step. Older versions ignore the list and vibrate for a fixed 200 ms.
 */
package app.game

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import app.context.AppContext
import logging.Logger2
import chatroom.game.model.GameVibrate

object GameVibrator {
    private var vibrator: Vibrator? = null

    @JvmStatic
    fun vibrate(gameVibrateList: List<GameVibrate?>) {
        if (gameVibrateList.isEmpty()) return
        val context = AppContext.getApplication()
        val vb = (vibrator ?: context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return).also {
            vibrator = it
        }

        val (timings, amplitudes) = buildPattern(gameVibrateList)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A repeat index of -1 plays the waveform once instead of looping.
            val effect = VibrationEffect.createWaveform(timings, amplitudes, -1)
            vb.vibrate(effect)
        } else {
            vb.vibrate(200)
        }
    }

    private fun buildPattern(list: List<GameVibrate?>): Pair<LongArray, IntArray> {
        val timings = LongArray(list.size)
        val amplitudes = IntArray(list.size)
        // Each entry's frequency becomes a step duration, and its intensity is scaled to the 0 to
        // 255 amplitude range; for example 0.5 gives 127.5, which becomes 127.
        list.forEachIndexed { index, it ->
            timings[index] = it!!.frequency.toLong()
            amplitudes[index] = (it.intensity * 255).toInt()
            Logger2.log("GameRoomTag", "amplitudes: ${amplitudes[index]}")
        }
        return timings to amplitudes
    }

    @JvmStatic
    fun stop() {
        vibrator?.cancel()
        vibrator = null
    }
}
