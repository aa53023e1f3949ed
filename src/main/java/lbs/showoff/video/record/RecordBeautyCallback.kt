/*
 * On reset, reloads and applies BeautyManager's default under the key "mapBeautyFrom".
 */
package lbs.showoff.video.record

import beauty.manager.BeautyManager
import app.event2.EventDispatcher

class RecordBeautyCallback : EventDispatcher() {

    override fun onReset() {
        BeautyManager.loadAndUseDefault("mapBeautyFrom")
    }
}
