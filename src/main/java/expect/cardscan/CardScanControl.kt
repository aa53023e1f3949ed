package expect.cardscan

abstract class CardScanControl {
    /**
     * Every helper here always throws NullPointerException, whatever the arguments.
     */
    companion object {
        @JvmStatic
        fun setPaused(self: CardScanControl, value: Boolean) {
            throw NullPointerException()
        }

        @JvmStatic
        fun reset(self: CardScanControl) {
            throw NullPointerException()
        }

        @JvmStatic
        fun setMuted(self: CardScanControl, value: Boolean) {
            throw NullPointerException()
        }

        @JvmStatic
        fun setHidden(self: CardScanControl, value: Boolean) {
            throw NullPointerException()
        }
    }
}
