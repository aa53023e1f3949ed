/*
 * Adds 9dp of space below each RecyclerView item except the last one. This separates the rows
 * without leaving trailing space at the end of the list.
 */
package talvivan.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.lmkit.ui.ViewHelper

class InvitationListItemDecoration:RecyclerView.ItemDecoration() {
    //列表的间距
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildLayoutPosition(view) != state.itemCount - 1)
            outRect.bottom = ViewHelper.dp2px(9f)
    }
}
