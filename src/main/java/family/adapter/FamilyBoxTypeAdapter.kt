/*
 * Shows box tiers as selectable tiles, each with an icon, an optional highlight and an
 * opened-count label. `items`, `openNumTexts` and `total` are set by the caller, and
 * `openNumTexts` lines up with `items` by position. Tapping a tile stores it in
 * `selectedProgress`, tags the view with that bean, calls `itemClickListener` and then redraws
 * every tile to move the highlight.
 */
package family.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFamilyBoxTypeLayoutBinding
import family.model.FamilyBoxProgressBean
import family.ui.FamilyBoxHelper

class FamilyBoxTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The label text for each position comes from here; a missing entry makes the tile show
     * "0/total".
     */
    var openNumTexts: List<CharSequence?> = ArrayList()
    /**
     * Assigning a list redraws every tile, and a null list shows none.
     */
    var items: List<FamilyBoxProgressBean>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Selection is matched by `boxNum` rather than by instance, so it survives a refreshed `items`
     * list with equal box numbers.
     */
    var selectedProgress: FamilyBoxProgressBean? = null
    var itemClickListener: View.OnClickListener? = null
    /**
     * This is only the denominator of the fallback label.
     */
    var total = 0

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BoxTypeViewHolder
        val item = items?.get(position)

        item?.let { info ->
            //设置选中背景和事件
            val selected = selectedProgress
            if (selected != null && selected.boxNum == info.boxNum) {
                viewHolder.binding.itemBoxTypeBgIv.visibility = View.VISIBLE
                viewHolder.binding.itemBoxOpenNumTv.setBackgroundResource(R.drawable.family_box_record_text_bg)
            } else {
                viewHolder.binding.itemBoxTypeBgIv.visibility = View.GONE
                viewHolder.binding.itemBoxOpenNumTv.background = null
            }
            // The icon index is 1-based, so position 0 asks for box icon 1.
            viewHolder.binding.itemBoxTypeIv.setImageResource(FamilyBoxHelper.getBoxReceiveIconRes(position + 1))
            // A null entry inside range sets an empty label rather than the fallback, and with
            // `total` 5 a missing entry shows "0/5".
            if (openNumTexts.size > position) {
                viewHolder.binding.itemBoxOpenNumTv.text =
                    openNumTexts.getOrNull(position) as CharSequence?
            } else {
                viewHolder.binding.itemBoxOpenNumTv.text = "0/$total"
            }
            // The selection is stored before the listener runs, so the listener can read
            // `selectedProgress` or the view tag.
            viewHolder.binding.root.setOnClickListener {
                selectedProgress = info
                it.tag = info
                itemClickListener?.onClick(it)
                // The whole list is redrawn so the previously selected tile loses its highlight.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_family_box_type_layout, parent, false)
        return BoxTypeViewHolder(view)
    }

    private class BoxTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemFamilyBoxTypeLayoutBinding = ItemFamilyBoxTypeLayoutBinding.bind(itemView)
    }
}
