package app.farm.land

import farm.model.land.FarmLand
import farm.model.land.FarmLandListResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Something on the farm screen that follows the lands of the farm being shown (the watchdog, ...).
 * FarmLandManager calls it on every land list reply: onLandsRefreshed first (the lands it knew are
 * replaced), then onLandsFetched when the reply succeeded. onStop comes with the farm screen's stop,
 * onRelease when the screen is gone.
 */
abstract class FarmLandObserver(
    protected var farmLand: Map<Int, FarmLand?>,
    protected val farmLandsFlow: MutableStateFlow<Map<Int, FarmLand?>>,
    protected val coroutineScope: CoroutineScope
) {

    open fun onStop() {
    }

    open fun onRelease() {
    }

    open fun onLandsFetched(code: Int, farmLandsResult: FarmLandListResult, farmLandsFromFetched: Map<Int, FarmLand?>) {
    }

    open fun onLandsRefreshed(code: Int, farmLandsResult: FarmLandListResult, farmLandsFromFetched: Map<Int, FarmLand?>) {
    }

    internal fun dispatchLands(code: Int, result: FarmLandListResult, lands: Map<Int, FarmLand?>) {
        onLandsRefreshed(code, result, lands)
        if (code == 0) {
            farmLand = lands
            onLandsFetched(code, result, lands)
        }
    }
}
