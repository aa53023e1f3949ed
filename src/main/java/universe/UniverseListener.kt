package universe

/**
 * Actions of the room flicker (cosmic blink) panel's rows, handled by the panel:
 * RoomFlickerDialog implements it and hands itself to HighFlickerAdapter and LowFlickerAdapter.
 */
interface UniverseListener {

    /** Use a flicker. [bind] tells whether it is bound, [bindUserID] the user it is bound to. */
    fun onConfirm(flickerSeqID: Long, bind: Boolean, bindUserID: Int)

    /** Use a flicker that another user granted. */
    fun onConfirmOther(flickerSeqID: Long)

    /** Give a flicker's place [order] to friends; [used] is the user that already holds the other place. */
    fun onClickOrder(flickerSeqID: Long, order: Int, type: Int, used: Int)
}
