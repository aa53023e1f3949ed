package keyboard

/**
 * Handle of a registered keyboard listener; onStart() removes the listener again.
 */
fun interface EffectNameMapper {
    fun onStart()
}
