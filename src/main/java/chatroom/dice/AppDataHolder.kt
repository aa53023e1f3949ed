package chatroom.dice

import app.events2.ApiUrls
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The dice game (sicbo) of the current room: its state ([stateHolder]), the round's data
 * ([gameData]) and the bet configuration ([config]). RoomGameSubPresenter feeds it from the
 * server's broadcasts; the dice dialog reads it.
 */
object AppDataHolder {

    @JvmStatic
    val stateHolder = RollDiceStateHolder()

    @JvmStatic
    val gameData = RollDiceGameData()

    @JvmStatic
    val config = RollDiceConfigManager()

    /** The entrance gold of the last loaded configuration. */
    @JvmStatic
    var gold = 0

    /** The master's coins, as last pushed by the coin shop. */
    @JvmStatic
    val totalCoins = MutableStateFlow(0L)

    @JvmStatic
    fun setTotalCoins(count: Long) {
        totalCoins.value = count
    }

    /** The page explaining the dice game's rules. */
    @JvmStatic
    fun ruleUrl(): String = ApiUrls.getRootUrl() + "/help/dice"

    /** Forgets the dice game of the room that was left. */
    @JvmStatic
    fun clear() {
        stateHolder.clear()
        gameData.clear()
        config.resetBet()
        gold = 0
    }
}
