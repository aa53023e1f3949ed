/*
 * Gives list items horizontal gaps that swap sides between odd and even positions, and leaves the
 * item at position 0 with the zero offsets set by the superclass.
 */
package invitation.ui.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ApprenticeItemDecoration(private val startSpacing: Int, private val endSpacing: Int) :
                RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildLayoutPosition(view)
                //第一项没左边距
                if (position == 0) {
                        return
                }
                // Position 3 is odd, so it gets startSpacing on its left and endSpacing on its
                // right; position 4 gets the same two values swapped.
                if (position % 2 == 1) {  //左边
                        outRect.left = startSpacing
                        outRect.right = endSpacing
                } else { //右边
                        outRect.right = startSpacing
                        outRect.left = endSpacing
                }
        }
}
