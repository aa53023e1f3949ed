package profile.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R
import profile.widget.GiftCollectionInformationView

/**
 * Holder for header_profile_h2_content; the four views are looked up once here, so binding does
 * not call findViewById again.
 */
internal class H2NamingTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val subtitleView: AppCompatTextView
    val titleView: AppCompatTextView
    val arrowView: AppCompatImageView
    val giftCollectionView: GiftCollectionInformationView

    init {
        subtitleView = itemView.findViewById(R.id.header_profile_subtitle)
        titleView = itemView.findViewById(R.id.header_profile_h2_title)
        arrowView = itemView.findViewById(R.id.arrow)
        giftCollectionView = itemView.findViewById(R.id.giftCollection)
    }

    companion object {
        /**
         * The layout inflated for this holder, which must contain all four ids looked up in init.
         */
        val layoutId: Int = R.layout.header_profile_h2_content
    }
}
