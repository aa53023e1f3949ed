/*
 * Header row holder for the layout in layoutId; ProfileBadgeAdapter creates it for view type 16,
 * writes the badge total into countView and shows or hides arrowView.
 */
package profile.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R

internal class H3TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var arrowView: AppCompatImageView
    /**
     * Nullable, so callers write to it with a safe call.
     */
    val countView: AppCompatTextView?

    init {
        arrowView = itemView.findViewById(R.id.arrow)
        countView = itemView.findViewById(R.id.header_profile_h3_title_count)
        arrowView = itemView.findViewById(R.id.arrow)
    }

    companion object {
        val layoutId: Int = R.layout.header_profile_h3
    }
}
