/*
 * Tracks the farm watchdog countdown for the UI through two flows, the remaining count and the
 * animation file path. Land fetches and watchdog purchases set the count and start the timer when
 * it is positive. Each timer update writes the new count back, and reaching zero triggers a land
 * refresh. Stopping, releasing and a land refresh all stop the timer, and stop and release also
 * clear both flows.
 */
package pelrelin

import android.os.SystemClock
import farm.model.land.FarmLand
import farm.model.land.FarmLandListResult
import farm.model.watchdog.BuyWatchDogResult
import farm2.DefaultTimerData
import farm2.ErrorCodes
import farm2.FarmManager
import farm2.Wrappers
import app.farm.land.FarmLandObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.abs
import kotlin.random.Random

class WatchDogViewModel(
    farmLand: Map<Int, FarmLand?>,
    farmLandsFlow: MutableStateFlow<Map<Int, FarmLand?>>,
    coroutineScope: CoroutineScope
) : FarmLandObserver(farmLand, farmLandsFlow, coroutineScope) {
    // 看门狗倒计时
    val watchDogLeftFlow = MutableStateFlow(0)
    val watchDogSvgaFlow = MutableStateFlow("")
    /**
     * The timer is given watchDogLeftFlow as its data, and onUpdateTimer writes that same flow, so
     * the countdown's source and its result are one flow.
     */
    private val timer = WatchDogTimer(watchDogLeftFlow, ::onUpdateTimer)

    private fun reset() {
        // 重置状态
        watchDogSvgaFlow.value = ""
        watchDogLeftFlow.value = 0
    }

    // 更新本地看门狗状态
    private fun onUpdateTimer(timerData: DefaultTimerData) {
        val dogLeft = (timerData.data as Number).toInt()
        watchDogLeftFlow.value = dogLeft
        if (dogLeft == 0) {
            // 看门狗倒计时到0，重新拉取农田数据
            FarmManager.landManager.refreshLands()
        }
    }

    private fun generateWatchDogSvga(): String {
        // nextInt() % 2 can be -1, 0 or 1, so abs gives 0 or 1. For example, -7 % 2 is -1, which
        // gives farm_watch_dog_1.svga.
        val code = abs(Random(SystemClock.elapsedRealtime()).nextInt() % 2)
        return "svga/farm_watch_dog_${code}.svga"
    }

    override fun onStop() {
        timer.stopTimer()
        reset()
    }

    override fun onRelease() {
        timer.stopTimer()
        reset()
    }

    override fun onLandsFetched(
        code: Int,
        farmLandsResult: FarmLandListResult,
        farmLandsFromFetched: Map<Int, FarmLand?>
    ) {
        // 拉农田列表之后，手动更新一次记录
        val dogLeft = farmLandsResult.watchDogLeft
        watchDogLeftFlow.value = dogLeft
        watchDogSvgaFlow.value = generateWatchDogSvga()

        if (timer.shouldStart(Wrappers.wrap(dogLeft))) {
            timer.startTimer()
        }
    }

    override fun onLandsRefreshed(
        code: Int,
        farmLandsResult: FarmLandListResult,
        farmLandsFromFetched: Map<Int, FarmLand?>
    ) {
        timer.stopTimer()
    }

    // 购买看门狗
    fun onWatchDogBought(code: Int, buyWatchDogResult: BuyWatchDogResult) {
        if (ErrorCodes.isOk(code) &&
            FarmManager.plotManager.currentFarmIdFlow.value == buyWatchDogResult.farmID
        ) {
            // The running countdown stops first so the timer can start again from the purchased
            // value. Purchases for a farm other than the current one are ignored.
            timer.stopTimer()

            val dogLeft = buyWatchDogResult.dogLeftDT
            watchDogLeftFlow.value = dogLeft
            if (timer.shouldStart(Wrappers.wrap(dogLeft))) {
                timer.startTimer()
            }
        }
    }

}
