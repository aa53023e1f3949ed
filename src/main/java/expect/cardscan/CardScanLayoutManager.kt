/*
 * Makes the linear list lay out a large band of off-screen items above and below the visible area.
 */
package expect.cardscan

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CardScanLayoutManager(
    private val layoutContext: Context
) : LinearLayoutManager(layoutContext) {

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace)
        val recyclerHeight = height
        // Takes the larger of 760 dp in pixels and twice the list height. At density 3 with a 1000
        // px list, that is max(2280, 2000) = 2280 px on each side.
        val extraSpace = maxOf(
            (layoutContext.resources.displayMetrics.density * 76f * 10).toInt(),
            recyclerHeight * 2
        )
        extraLayoutSpace[0] = extraSpace.coerceAtLeast(0)
        extraLayoutSpace[1] = extraSpace.coerceAtLeast(0)
    }
}
