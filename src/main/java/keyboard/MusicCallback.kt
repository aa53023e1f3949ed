package keyboard

/**
 * Told when the soft keyboard of an activity opens or closes.
 */
fun interface MusicCallback {
    fun onKeyboardStateChanged(isOpen: Boolean)
}
