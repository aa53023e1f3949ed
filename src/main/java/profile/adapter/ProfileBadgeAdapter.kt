/*
 * Lists a user's badges behind a header row, and AsyncListDiffer diffs each new list off the main
 * thread. submitBadges puts a SixteenType object first, then the badges sorted by badgeId, and
 * recomputes totalBadgeNum first so the header shows the new sum when rebound. View type 16
 * inflates H3TitleHolder and every other type a UserGiftBadgeHolder. The header's arrow and click
 * reach BadgeEditActivity only when masterId equals MasterManager.getMasterId().
 */
package profile.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutItemUserBadgeBinding
import gift.model.UserBadgeBean
import gift2.BadgeCache
import profile.BadgeEditActivity
import profile.ItemType

class ProfileBadgeAdapter(private val onItemClick: (UserBadgeBean) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private val mItemCallback = object : DiffUtil.ItemCallback<ItemType>() {

        // Type 15 items match by badgeId and any two type 16 items are the same row; items of
        // different types, or of any other type, never match.
        override fun areItemsTheSame(oldItem: ItemType, newItem: ItemType): Boolean {
            return when {
                oldItem.type() != newItem.type() -> false
                oldItem.type() == 15 -> {
                    (oldItem as UserBadgeBean).badgeId == (newItem as UserBadgeBean).badgeId
                }
                oldItem.type() == 16 -> true
                else -> false
            }
        }

        // Type 16 contents always count as changed, so the header is rebound after every submit
        // and picks up the new totalBadgeNum.
        override fun areContentsTheSame(oldItem: ItemType, newItem: ItemType): Boolean {
            return when {
                oldItem.type() != newItem.type() -> false
                oldItem.type() == 15 -> {
                    (oldItem as UserBadgeBean) == (newItem as UserBadgeBean)
                }
                oldItem.type() == 16 -> false
                else -> false
            }
        }

        // The payload is the new item's type; the payload-taking onBindViewHolder is not
        // overridden, so RecyclerView falls back to a full bind.
        override fun getChangePayload(oldItem: ItemType, newItem: ItemType): Any? {
            return newItem.type()
        }
    }

    private val differ by lazy { AsyncListDiffer(this, mItemCallback) }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].type()
    }

    fun submitBadges(list: List<UserBadgeBean>?) {
        // A null or empty list clears everything, the header included.
        if (list.isNullOrEmpty()) {
            differ.submitList(null)
        } else {
            val data = arrayListOf<ItemType>()
            data.add(0, object : ItemType.SixteenType() {})
            // Ascending badgeId; for example, ids 7, 3, 5 appear as 3, 5, 7 after the header.
            val sortedList = list.sortedWith { data1, data2 ->
                compareValues(data1.badgeId, data2.badgeId)
            }
            // Runs before submitList, so the sum is ready by the time the diff rebinds the header.
            updateTotalBadgeNum(list)
            data.addAll(sortedList)
            differ.submitList(data)
        }
    }
    /**
     * 更新总礼物数
     * */
    private var totalBadgeNum = 0
    /**
     * Sums badgeNum over the unsorted list; for example, counts 2, 5 and 1 give 8.
     */
    private fun updateTotalBadgeNum(list: List<UserBadgeBean>) {
        this.totalBadgeNum = 0
        list.forEach { badge ->
            this.totalBadgeNum += badge.badgeNum
        }
    }

    /** 用户id */
    private var masterId = 0

    fun setMasterId(masterId: Int) {
        this.masterId = masterId
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is H3TitleHolder -> {
                holder.countView?.text = "($totalBadgeNum)"
                holder.arrowView.visibility =
                    if (masterId != MasterManager.getMasterId()) View.INVISIBLE else View.VISIBLE
                holder.itemView.setOnClickListener {
                    // 是否是自己
                    if (masterId != MasterManager.getMasterId()) return@setOnClickListener
                    BadgeEditActivity.start(
                        holder.itemView.context, MasterManager.getMasterId()
                    )
                }
            }

            is UserGiftBadgeHolder -> {
                // Any holder that is not the header is a UserGiftBadgeHolder, so the item at this
                // position is cast to UserBadgeBean.
                val bean = differ.currentList[position] as UserBadgeBean
                holder.bind(bean)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Only 16 gets the header layout; every other view type, 15 included, is inflated as a
            // badge item.
            16 -> {
                val headerView = inflater.inflate(H3TitleHolder.layoutId, parent, false)
                H3TitleHolder(headerView)
            }

            else -> {
                val binding = LayoutItemUserBadgeBinding.inflate(inflater, parent, false)
                UserGiftBadgeHolder(binding)
            }
        }
    }

    inner class UserGiftBadgeHolder(private val binding: LayoutItemUserBadgeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(data: UserBadgeBean) {
            val bean = BadgeCache.findBadge(data.badgeId)
            if (bean != null) {
                ImageLoader2.getImageLoader().displayByTimestamp(
                    data.badgeId, "s", bean.imageSFilename,
                    binding.ivProduct, DisplayOptions().apply {
                        placeholderImageResID = R.drawable.gift_send_anim_default_icon
                        failureImageResID = R.drawable.gift_send_anim_default_icon
                        fadeDuration = 75
                        scaleType = DisplayScaleType.FIT_CENTER
                    }
                )
                binding.tvProductName.text = bean.badgeName
                binding.tvProductNum.text = data.badgeNum.toString()
            } else {
                binding.ivProduct.setActualImageResource(R.drawable.flower_default)
                binding.tvProductName.text = ""
                binding.tvProductNum.text = ""
            }
            // The click handler is replaced on each bind, so it reports the item last bound to
            // this view.
            binding.root.setOnSingleClickListener({ v ->
                onItemClick.invoke(data)
            })
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
