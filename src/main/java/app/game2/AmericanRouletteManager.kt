/*
 * Singleton that owns the game, state and config view models of the roulette and resets all of
 * them together through reset.
 */
package app.game2

import kotlinx.coroutines.SupervisorJob

import kotlinx.coroutines.Dispatchers

import app.events2.ApiUrls
import kotlinx.coroutines.CoroutineScope
import logging.Logger2

object AmericanRouletteManager {

    /**
     * gameViewModel is built from this value when the object initialises, so a scope assigned
     * later does not reach it; SupervisorJob keeps one failed child from cancelling the others.
     */
    var scope: CoroutineScope = CoroutineScope(SupervisorJob().plus(Dispatchers.IO))

    // 游戏数据系列
    val gameViewModel: AmericanRouletteGameViewModel = AmericanRouletteGameViewModel(scope)

    // 状态机系列
    val stateViewModel: AmericanRouletteStateViewModel2 = AmericanRouletteStateViewModel2()

    // 配置数据
    val configViewModel: AmericanRouletteConfigViewModel2 = AmericanRouletteConfigViewModel2()

    fun reset() {
        gameViewModel.reset()
        stateViewModel.reset()
        configViewModel.clear()
    }

    // 每次投注筹码数量
    var betCount = 10

    fun getHelpUrl(): String {
        return "${ApiUrls.getRootUrl()}/help/roulette"
    }

    fun log(msg: String) {
        Logger2.log("AmericanRoulette ", msg)
    }
}
