/*
 * Unbounded FIFO of arbitrary items. Each enqueue posts empty message 40120377 through
 * MessageProxy. peek and poll return null when the queue is empty.
 */
package app.monster

import cn.velmeria.common.torvedor.utils.MessageProxy
import java.util.concurrent.LinkedBlockingQueue

object PendingInfoQueue {
    private val queue = LinkedBlockingQueue<Any>()

    @JvmStatic
    fun enqueue(info: Any) {
        queue.add(info)
        MessageProxy.sendEmptyMessage(40120377)
    }

    @JvmStatic
    fun peek(): Any? {
        return queue.peek()
    }

    @JvmStatic
    fun poll(): Any? {
        return queue.poll()
    }
}
