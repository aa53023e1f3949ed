package expect.cardscan

/**
 * Playback control of the card-scan list, driven by CardScanScrollListener (pause/resume, mute,
 * hide and reset while the list scrolls). The cards of this version (CardScanAdapter) run their
 * audio and video themselves and release them when recycled, so there is no shared player to
 * steer: the helpers accept a missing control and do nothing then.
 */
abstract class CardScanControl {

    abstract fun onPausedChanged(paused: Boolean)
    abstract fun onMutedChanged(muted: Boolean)
    abstract fun onHiddenChanged(hidden: Boolean)
    abstract fun onReset()

    companion object {
        @JvmStatic
        fun setPaused(self: CardScanControl?, value: Boolean) {
            self?.onPausedChanged(value)
        }

        @JvmStatic
        fun reset(self: CardScanControl?) {
            self?.onReset()
        }

        @JvmStatic
        fun setMuted(self: CardScanControl?, value: Boolean) {
            self?.onMutedChanged(value)
        }

        @JvmStatic
        fun setHidden(self: CardScanControl?, value: Boolean) {
            self?.onHiddenChanged(value)
        }
    }
}
