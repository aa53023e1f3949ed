package client

import app.refresh.state.RefreshState
import app.roulette2.RouletteConfigViewModel
import app.roulette2.RouletteStepViewModel
import app.roulette2.RouletteViewModel2
import app.roulette2.RouletteViewModel3
import chatroom.roulette.model.result.RouletteStateResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the room roulette for the whole app: the room side ([roulette]: step, join state,
 * invitations), the round ([game]: members, gold, results), the configuration ([config]) and the
 * decision whether the roulette dialog should open ([step]). RouletteResponseHandler feeds the
 * first two; the roulette screens read them.
 */
object ClientHolder {

    private var scope = newScope()

    /** The room's roulette: step, self joined, pending step, refresh events. */
    @JvmStatic
    val roulette = RouletteViewModel3(scope)

    /** The current round: members, gold, eliminations and the winner. */
    @JvmStatic
    val game = RouletteViewModel2(scope)

    /** The roulette configuration offered to the room owner. */
    @JvmStatic
    val config = RouletteConfigViewModel(scope)

    /** Whether the roulette dialog should open for the current step. */
    @JvmStatic
    val step by lazy { RouletteStepViewModel(scope) }

    /** The master's gold coins as last pushed by the coin shop. */
    @JvmStatic
    val goldCoins = MutableStateFlow(0)

    init {
        startHolders()
    }

    private fun newScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private fun startHolders() {
        roulette.coroutineScope = scope
        game.coroutineScope = scope
        config.coroutineScope = scope
        roulette.onReset()
        game.onReset()
        config.onReset()
    }

    @JvmStatic
    fun setGoldCoins(count: Int) {
        goldCoins.value = count
    }

    /**
     * The room owner opened the room tools, where the roulette entrance is: its configuration is
     * fetched so the roulette can be set up at once.
     */
    @JvmStatic
    fun onToolsOpened() {
        config.loadRouletteConfig()
    }

    /**
     * Drops the roulette of the room that was left (or of the user who logged out): the
     * collectors of the old scope stop, every holder goes back to an idle state and starts
     * collecting again in a new scope.
     */
    @JvmStatic
    fun reset() {
        scope.cancel()
        scope = newScope()
        val idle = RouletteStateResult(step = RefreshState.NONE.value)
        roulette.onStateResult(idle)
        roulette.clearResult()
        game.onStateResult(idle)
        step.coroutineScope = scope
        startHolders()
    }
}
