/*
 * Holds the title and subtitle text views of a gift sort header row, found by id once when the
 * holder is created; the companion supplies the header layout to inflate for it.
 */
package profile.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R

/** 礼物排序标题 Holder */
class GiftSortTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    
    /** H2 标题 View */
    val h2TitleView: AppCompatTextView = itemView.findViewById(R.id.header_profile_h2_title)
    
    /** 副标题 View */
    val subtitleView: AppCompatTextView = itemView.findViewById(R.id.header_profile_subtitle)
    
    /** 副标题1 View */
    private val subtitle1View: AppCompatTextView = itemView.findViewById(R.id.header_profile_subtitle1)
    
    companion object {
        /** 获取 Header 布局 ID */
        fun getHeaderLayout(): Int {
            return R.layout.header_gift_sort
        }
    }
}
