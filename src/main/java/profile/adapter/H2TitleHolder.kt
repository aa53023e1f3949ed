/*
 * Header row holder for the layout in layoutId that finds its subtitle, title and arrow views once
 * at construction; the subtitle stays private, so outside code can reach only the title and the
 * arrow.
 */
package profile.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R

internal class H2TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val subtitleView: AppCompatTextView
    val titleView: AppCompatTextView
    val arrowView: AppCompatImageView

    init {
        subtitleView = itemView.findViewById(R.id.header_profile_subtitle)
        titleView = itemView.findViewById(R.id.header_profile_h2_title)
        arrowView = itemView.findViewById(R.id.arrow)
    }

    companion object {
        val layoutId: Int = R.layout.header_profile_h2
    }
}
