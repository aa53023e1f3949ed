/*
 * Forwards LogListener error callbacks to Logger2.error, passing the tag and message through
 * unchanged.
 */
package analytics2

import logging.Logger2
import logging.LogListener

/**
 * 默认日志实现，默认使用Logger2打印日志
 */
object DefaultLogger : LogListener {

    override fun e(tag: String, msg: String) {
        Logger2.error(tag, msg)
    }
}
