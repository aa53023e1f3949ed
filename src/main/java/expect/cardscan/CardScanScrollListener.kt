/*
 * Drives CardScanControl from the list's scroll state. When scrolling becomes idle, it unmutes and
 * calls setPaused with true; every other state mutes, hides and resets. Each scroll step calls
 * setPaused with false.
 */
package expect.cardscan

import androidx.recyclerview.widget.RecyclerView

class CardScanScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            CardScanControl.setMuted(null, false)
            CardScanControl.setPaused(null, true)
            return
        }
        CardScanControl.setMuted(null, true)
        CardScanControl.setHidden(null, true)
        CardScanControl.reset(null)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        CardScanControl.setPaused(null, false)
    }
}
