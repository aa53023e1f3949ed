package app.slot.state

/**
 * The phases of one slot-machine round, in the order SlotSpinStateMachine passes through them:
 * a request, the reels spinning and settling, the multiplier and big-win shows, and the free-game
 * intro, retrigger and summary.
 */
enum class SlotState {
    IDLE,
    REQUESTING,
    SPINNING,
    SETTLING,
    MULTIPLIER,
    MULTIPLIER_WIN,
    BIG_WIN,
    SCATTER,
    FREE_INTRO,
    FREE_RETRIGGER_SHAKE,
    FREE_RETRIGGER,
    NEXT_FREE,
    FREE_SUMMARY,
}
