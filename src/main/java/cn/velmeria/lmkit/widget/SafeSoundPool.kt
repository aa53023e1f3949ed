/*
 * Wraps a SoundPool and records every nonzero sound ID returned by load and every nonzero stream
 * ID returned by play. That lets release unload and stop them before it releases the pool itself.
 * The wrapper registers itself as the pool's load-complete listener when constructed. It forwards
 * each callback to an optional listener set through setOnLoadCompleteListener. By default, stop
 * and unload also drop the ID from the tracking sets. Any exception thrown during release is
 * logged through Logger2 and not rethrown.
 */
package cn.velmeria.lmkit.widget

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.SoundPool

import java.io.FileDescriptor
import java.util.concurrent.TimeoutException

import logging.Logger2

class SafeSoundPool(private val soundPool: SoundPool) : SoundPool.OnLoadCompleteListener {
    private val TAG = "SafeSoundPool"

    /**
     * Holds only IDs that load returned as nonzero. A failed load is never tracked.
     */
    private val soundIDList: MutableSet<Int> by lazy { mutableSetOf() }
    private val streamIDList: MutableSet<Int> by lazy { mutableSetOf() }
    private var onLoadCompleteListener: SoundPool.OnLoadCompleteListener? = null

    init {
        // Done at construction, so the wrapper sees every load completion and forwards each one to
        // onLoadCompleteListener.
        soundPool.setOnLoadCompleteListener(this)
    }

    /**
     * Every load overload follows the same pattern: delegate to the pool, then track a nonzero
     * result.
     */
    fun load(path: String?, priority: Int): Int {
        val soundID = soundPool.load(path, priority)
        if (soundID != 0) {
            soundIDList.add(soundID)
        }
        return soundID
    }

    fun load(context: Context?, resId: Int, priority: Int): Int {
        val soundID = soundPool.load(context, resId, priority)
        if (soundID != 0) {
            soundIDList.add(soundID)
        }
        return soundID
    }

    fun load(afd: AssetFileDescriptor?, priority: Int): Int {
        val soundID = soundPool.load(afd, priority)
        if (soundID != 0) {
            soundIDList.add(soundID)
        }
        return soundID
    }

    fun load(
        fd: FileDescriptor?,
        offset: Long,
        length: Long,
        priority: Int
    ): Int {
        val soundID = soundPool.load(fd, offset, length, priority)
        if (soundID != 0) {
            soundIDList.add(soundID)
        }
        return soundID
    }

    override fun onLoadComplete(soundPool: SoundPool?, sampleId: Int, status: Int) {
        // Nothing happens if no listener is set, including after release has cleared it.
        onLoadCompleteListener?.onLoadComplete(soundPool, sampleId, status)
    }

    fun play(
        soundID: Int,
        leftVolume: Float,
        rightVolume: Float,
        priority: Int,
        loop: Int,
        rate: Float
    ): Int {
        val streamID = soundPool.play(soundID, leftVolume, rightVolume, priority, loop, rate)
        if (streamID != 0) {
            streamIDList.add(streamID)
        }
        return streamID
    }

    fun release() {
        // Clearing the listener first means no load callback reaches the caller while teardown
        // runs.
        setOnLoadCompleteListener(null)
        try {
            soundIDList.iterator().apply {
                while (hasNext()) {
                    val id = next()
                    // Passes untrack=false because the iterator's remove on the next line drops
                    // the ID. Removing it through the set during iteration would break the
                    // iterator.
                    unload(id, false)
                    remove()
                }
            }
            streamIDList.iterator().apply {
                while (hasNext()) {
                    val id = next()
                    stop(id, false)
                    remove()
                }
            }
            // Runs only after both sets have been emptied. If an exception is thrown earlier, this
            // is skipped.
            soundPool.release()
        } catch (e: TimeoutException) {
            Logger2.exception(e, TAG, true)
        } catch (e: Exception) {
            Logger2.exception(e, TAG, true)
        }
    }

    fun setOnLoadCompleteListener(listener: SoundPool.OnLoadCompleteListener?) {
        onLoadCompleteListener = listener
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun stop(streamID: Int, untrack: Boolean = true) {
        soundPool.stop(streamID)
        if (untrack) {
            streamIDList.remove(streamID)
        }
    }

    fun unload(soundID: Int, untrack: Boolean = true): Boolean {
        val unload = soundPool.unload(soundID)
        // A sound ID is untracked only when the pool reports success, so a failed unload stays in
        // the set for release to try again.
        if (unload && untrack) {
            soundIDList.remove(soundID)
        }
        return unload
    }
}
