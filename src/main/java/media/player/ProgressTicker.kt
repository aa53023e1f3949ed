/*
 * Calls a listener repeatedly on the main thread. Each MSG_TICK message calls onTick and then
 * posts the next one after the interval. stop removes pending messages, which ends the chain.
 */
package media.player

import android.os.Handler
import android.os.Looper
import android.os.Message

class ProgressTicker(
    private val interval: Int,
    private val mCallback: ProgressListener
) {
    /**
     * The default interval is 100 ms.
     */
    constructor(callback: ProgressListener) : this(1 * 100, callback)

    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_TICK) {
                mCallback.onTick()
                sendEmptyMessageDelayed(MSG_TICK, interval.toLong())
            }
        }
    }

    fun start() {
        handler.sendEmptyMessage(MSG_TICK)
    }

    fun stop() {
        handler.removeMessages(MSG_TICK)
    }

    interface ProgressListener {
        fun onTick()
    }

    companion object {
        const val MSG_TICK = 0x01
    }
}
