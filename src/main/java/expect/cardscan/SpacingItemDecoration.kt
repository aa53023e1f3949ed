/*
 * Adds leftSpacing pixels to the left of every item except the first, so gaps appear only between
 * items.
 */
package expect.cardscan

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val leftSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as ones being removed, get no offset.
        if (position != RecyclerView.NO_POSITION && position > 0) {
            outRect.left = leftSpacing
        }
    }
}
