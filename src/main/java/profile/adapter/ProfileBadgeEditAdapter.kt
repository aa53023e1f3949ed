/*
 * Holds a reorderable list of user badges and shows each as an image with a name and a count.
 * setItems replaces the list and redraws it, moveItem reorders the same backing list in place and
 * tells the RecyclerView about the move, and getItems exposes that list so callers read the
 * current order. Each row looks its badge up in BadgeCache at bind time, so a badge missing from
 * the cache shows a fallback image and blank text.
 */
package profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutItemUserBadgeBinding
import gift.model.UserBadgeBean
import gift2.BadgeCache
import app.gift.ImageLoader2
import logging.Logger2

class ProfileBadgeEditAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list shared by setItems, moveItem, getItems and binding; each change to it is
     * followed by a notify call.
     */
    private val items = mutableListOf<UserBadgeBean>()

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder ignores this value and builds a UserGiftBadgeHolder for every type.
        return items[position].type()
    }

    fun setItems(list: List<UserBadgeBean>?) {
        // Clearing first means a null or empty list leaves the adapter empty instead of keeping
        // the old rows.
        items.clear()
        if (!list.isNullOrEmpty()) {
            val tmpList = mutableListOf<UserBadgeBean>()
            tmpList.addAll(list)
            items.addAll(tmpList)
        }
        notifyDataSetChanged()
    }

    fun getItems(): List<UserBadgeBean> {
        // Returns the backing list itself, so the caller sees later moves without calling again.
        return items
    }

    fun moveItem(fromPosition: Int, toPosition: Int) {
        // Example: with [A, B, C], moving 0 to 2 removes A to give [B, C], then inserts it at
        // index 2 for [B, C, A]. Positions at or past the size are ignored.
        if (fromPosition < items.size && toPosition < items.size) {
            val tempData: UserBadgeBean = items.removeAt(fromPosition)
            items.add(toPosition, tempData)
            notifyItemMoved(fromPosition, toPosition)
            Logger2.log("BADGE_ADAPTER", "$items")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutItemUserBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserGiftBadgeHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UserGiftBadgeHolder) {
            val item = items[position]
            holder.bind(item)
        }
    }

    inner class UserGiftBadgeHolder(private val binding: LayoutItemUserBadgeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: UserBadgeBean) {
            itemView.tag = true
            val badgeinfo = BadgeCache.findBadge(data.badgeId)
            if (badgeinfo != null) {
                ImageLoader2.getLoader().displayByTimestamp(
                    data.badgeId,
                    "s",
                    badgeinfo.imageSFilename,
                    binding.ivProduct,
                    DisplayOptions().apply {
                        placeholderImageResID = R.drawable.gift_send_anim_default_icon
                        failureImageResID = R.drawable.gift_send_anim_default_icon
                        fadeDuration = 75
                        scaleType = DisplayScaleType.FIT_CENTER
                    }
                )
                binding.tvProductName.text = badgeinfo.badgeName
                binding.tvProductNum.text = "${data.badgeNum}"
            } else {
                // Image and both texts are reset because holders are reused; without this a
                // recycled row would keep the previous badge's name and count.
                binding.ivProduct.setActualImageResource(R.drawable.flower_default)
                binding.tvProductName.text = ""
                binding.tvProductNum.text = ""
            }
        }
    }

}
