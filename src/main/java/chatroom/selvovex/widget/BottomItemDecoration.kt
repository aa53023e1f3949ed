/*
 * Adds space below the last RecyclerView item only, converting bottomSpace from dp to pixels.
 */
package chatroom.selvovex.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.lmkit.ui.ViewHelper

class BottomItemDecoration(private val bottomSpace: Int) : RecyclerView.ItemDecoration(){
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed reports a negative position and gets no offset.
        if (position >= 0) {
            // With no adapter, itemCount is 0, so no position can equal itemCount - 1.
            val itemCount = parent.adapter?.itemCount ?: 0
            if (position == itemCount - 1) {
                outRect.bottom = ViewHelper.dp2px(bottomSpace)
            }
        }
    }
}
