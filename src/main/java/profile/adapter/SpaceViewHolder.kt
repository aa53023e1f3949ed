/*
 * Holder for a blank spacer row whose width and height are fixed at construction and applied on
 * request.
 */
package profile.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SpaceViewHolder(itemView: View, private val width: Int, private val height: Int) : RecyclerView.ViewHolder(itemView) {
    fun applyLayoutParams() {
        itemView.layoutParams = ViewGroup.LayoutParams(
            width, height
        )
    }
}
