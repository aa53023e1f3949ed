package flicker

import android.util.SparseArray
import android.util.SparseIntArray
import chatroom.core.model.DiceGame
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy

/**
 * The dice of the room's members, by user id. A round (type 1) gives each player who rolled his
 * number: his dice roll on the seat for ROLL_DURATION, then show the number until the next round,
 * until he leaves the seat or until the round ends. The seats redraw on message 40120028.
 */
object AudioFocusManager {

    private const val ROLL_DURATION = 2000L
    private const val MSG_DICE_UPDATE = 40120028

    private val diceGames = SparseArray<DiceGame>()
    private var round = 0

    @JvmStatic
    fun getDiceGame(userId: Int): DiceGame? = synchronized(diceGames) {
        diceGames.get(userId)
    }

    /**
     * The dice state of the room: type 1 with the numbers by user id starts a round; any other
     * type ends it.
     */
    @JvmStatic
    fun onDiceGame(dices: SparseIntArray?, type: Int) {
        val thisRound: Int
        synchronized(diceGames) {
            thisRound = ++round
            diceGames.clear()
            if (type == 1 && dices != null) {
                for (i in 0 until dices.size()) {
                    val game = DiceGame()
                    game.diceNumber = dices.valueAt(i)
                    game.diceStatus = DiceGame.DICE_STATUS_ANIM
                    diceGames.put(dices.keyAt(i), game)
                }
            }
        }
        MessageProxy.sendEmptyMessage(MSG_DICE_UPDATE)
        if (type == 1) {
            Dispatcher.delayRunOnUiThread({ showResults(thisRound) }, ROLL_DURATION)
        }
    }

    private fun showResults(ofRound: Int) {
        synchronized(diceGames) {
            if (ofRound != round) {
                return
            }
            for (i in 0 until diceGames.size()) {
                diceGames.valueAt(i).diceStatus = DiceGame.DICE_STATUS_SHOW
            }
        }
        MessageProxy.sendEmptyMessage(MSG_DICE_UPDATE)
    }

    /** The member left his seat. */
    @JvmStatic
    fun removeUser(userId: Int) {
        synchronized(diceGames) {
            diceGames.remove(userId)
        }
    }

    /** The owner left the room: the round ends. */
    @JvmStatic
    fun releaseFocus() {
        reset()
        MessageProxy.sendEmptyMessage(MSG_DICE_UPDATE)
    }

    @JvmStatic
    fun reset() {
        synchronized(diceGames) {
            round++
            diceGames.clear()
        }
    }
}
