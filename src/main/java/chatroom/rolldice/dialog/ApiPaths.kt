package chatroom.rolldice.dialog

/**
 * Transaction keys of the dice game's requests. A request waits on its key (requestTransaction)
 * and RollDiceResultDispatcher ends the transaction under the same key when the reply arrives.
 */
object ApiPaths {

    @JvmStatic
    fun configKey(): String = "ROLL_DICE_QUERY_CONFIG"

    @JvmStatic
    fun raiseKey(): String = "ROLL_DICE_RAISE"

    @JvmStatic
    fun rankKey(): String = "ROLL_DICE_USER_RANK"

    @JvmStatic
    fun gameResultKey(): String = "ROLL_DICE_RESULT_LIST"

    /** The start request (startSicbo). */
    @JvmStatic
    fun firstFlagKey(): String = "ROLL_DICE_START"

    /** The stop request (stopSicbo). */
    @JvmStatic
    fun secondFlagKey(): String = "ROLL_DICE_STOP"

    /** Opening the room's game box. */
    @JvmStatic
    fun consumeBoxKey(): String = "ROLL_DICE_OPEN_GAME_BOX"
}
