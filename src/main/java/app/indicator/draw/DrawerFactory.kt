/*
 * Picks the renderer for the options type: 2 gives RectDrawer, 4 gives ChatSessionManager, and any
 * other value falls back to WormDrawer.
 */
package app.indicator.draw

import indicator.util.IndicatorOptions

object DrawerFactory {
    fun createDrawer(indicatorOptions: IndicatorOptions): OverlayRenderer {
        val type = indicatorOptions.type()
        when (type) {
            2 -> return RectDrawer(indicatorOptions)
            4 -> return ChatSessionManager(indicatorOptions)
            else -> return WormDrawer(indicatorOptions)
        }
    }
}
