/*
 * Holds one header row built from the layout named by layoutId. It looks up a subtitle, a title,
 * an arrow image and a GiftCollectionInformationView once, so binding code reuses them without
 * searching again.
 */
package profile.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R
import profile.widget.GiftCollectionInformationView

class H2NamingTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val subtitle: AppCompatTextView
    val title: AppCompatTextView
    val arrow: AppCompatImageView
    val giftCollectionView: GiftCollectionInformationView

    /**
     * Each id must exist in the inflated view, because the fields are non-null.
     */
    init {
        subtitle = itemView.findViewById(R.id.header_profile_subtitle)
        title = itemView.findViewById(R.id.header_profile_h2_title)
        arrow = itemView.findViewById(R.id.arrow)
        giftCollectionView = itemView.findViewById(R.id.giftCollection)
    }

    companion object {
        val layoutId: Int = R.layout.header_profile_h2_content
    }
}
