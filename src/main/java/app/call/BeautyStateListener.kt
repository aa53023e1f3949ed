/*
 * On a reset event, reloads and applies the default beauty settings.
 */
package app.call

import app.event2.EventDispatcher
import beauty.manager.BeautyManager

class BeautyStateListener: EventDispatcher() {
    override fun onReset() {
        BeautyManager.loadAndUseDefault("chatBeautyFrom")
    }
}
