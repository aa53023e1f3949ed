/*
 * Shows a user's NFTs in a RecyclerView list that starts with a title row. setItems keeps only
 * entries whose status is 0. Position 0 is the header, and every later position maps to
 * items[position - 1]. View type 0 builds an H2TitleHolder and any other type builds an
 * NftPanelHolder, whose tap opens NftDetailsDialog.
 */
package profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import app.image.display.FileImageLoader
import app.gift.ImageLoader2
import nft.model.NftInfo
import nft.widget.NftDetailsDialog
import profile.adapter.H2TitleHolder

class ProfileNftAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<NftInfo>()

    fun setItems(items: List<NftInfo>?) {
        // A null or empty list returns early, so the items already shown stay on screen and are
        // not cleared.
        if (items == null || items.isEmpty()) return
        this.items.clear()
        this.items.addAll(items.filter {
            it.status == 0
        })
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // 0：标题，18：NFT项
        return if (position == 0)
            0
        else 18
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * With no items the header row is hidden too; for example, 3 kept items give 4 rows.
     */
    override fun getItemCount(): Int {
        return if (items.size > 0) {
            //添加了标题
            items.size + 1
        } else {
            0
        }
    }

    fun getItem(position: Int): NftInfo {
        // Shifted by one for the header, so calling this with position 0 would read index -1 and
        // throw.
        return items[position - 1]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is H2TitleHolder) {
            holder.titleView.setText(R.string.vst_string_nft_nft)
            // INVISIBLE hides the arrow but keeps its space in the title layout, and the null
            // listener leaves the header untappable.
            holder.arrowView.visibility = View.INVISIBLE
            holder.itemView.setOnClickListener(null)
        } else if (holder is NftPanelHolder) {
            val item = getItem(position)
            holder.name?.text= item.name
            holder.root?.setOnClickListener {
                // The view's context is cast to FragmentActivity, so this list must be hosted by
                // one or the tap throws.
                NftDetailsDialog.show(it.context as FragmentActivity, item.tokenId, item.description, item.fileName);
            }
            holder.icon?.let {
                ImageLoader2.fileLoader().displayAsync(item.fileName, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        return if (viewType == 0) {
            H2TitleHolder(
                inflater.inflate(
                    H2TitleHolder.layoutId,
                    parent, false
                )
            )
        } else {
            NftPanelHolder(inflater.inflate(R.layout.item_profile_nft, parent, false))
        }
    }

    inner class NftPanelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup is nullable, so binding simply skips a view that is missing from the layout.
         */
        val root: View? = itemView.findViewById(R.id.cl_item_profile_nft_root)
        val icon: WebImageProxyView? = itemView.findViewById(R.id.iv_item_profile_nft_icon)
        val name: TextView? = itemView.findViewById(R.id.tv_item_profile_nft_name)
    }

}
