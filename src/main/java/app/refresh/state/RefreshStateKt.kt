package app.refresh.state

/**
 * Determine if it is not None
 */
fun RefreshState.isNotNone(): Boolean {
    return this != RefreshState.NONE
}

/**
 * Whether the state comes after READY
 */
fun RefreshState.isAfterReady(): Boolean {
    // True for START, RAISE, TURNING and RESULT; false for NONE and READY.
    return this.value > RefreshState.READY.value
}
