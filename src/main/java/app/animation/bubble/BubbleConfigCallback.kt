package app.animation.bubble

/**
 * Receives the animation config of a bubble once BubbleCache has it (null when it could not load).
 */
fun interface BubbleConfigCallback {
    fun onLoaded(config: AnimationBubbleConfig?)
}
