/*
 * Caches the count text view of a header row; layoutId names the layout an adapter inflates before
 * building this holder.
 */
package profile.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R

class H2TitleHightTimeHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
    val countView: AppCompatTextView = itemView.findViewById(R.id.header_profile_h3_title_count)
    companion object {
        val layoutId: Int = R.layout.header_profile_h2_hight
    }
}
