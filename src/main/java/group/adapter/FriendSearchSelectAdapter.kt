/*
 * Renders a list of user ids as selectable friend rows and turns taps into a new selection list
 * for the view model. Each row's state comes from the adapter's public fields (selectType,
 * selectedIds, invitedIds, keyword and the two limits), read again on every bind, so callers set
 * them and then refresh the rows. The user card is fetched through a callback that fills in name,
 * gender, age and area. Taps build a copy of selectedIds, checked against maxMembers and
 * maxInviteCount, and hand it to the view model without changing selectedIds here.
 */
package group.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.common.torvedor.base.manager.GenderManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFriendSearchSelectBinding
import common.ui.UserDisplayUtils
import group.friendselect.viewmodel.FriendSearchSelectViewModel
import app.gift.ImageLoader2
import toast.ToastUtils
import app.analytics.UserCardManager

/**
 * Holds the per-list state that every NormalViewHolder reads when it binds or handles a tap.
 */
class FriendSearchSelectAdapter(mViewModel: FriendSearchSelectViewModel) :
    RecyclerView.Adapter<FriendSearchSelectAdapter.NormalViewHolder>() {
    private val viewModel = mViewModel
    private var itemClickListener: OnItemClickListener2? = null
    var items = ArrayList<Int>()
    var selectType = 0
    var selectedIds = ArrayList<Int>()
    var invitedIds = ArrayList<Int>()
    var keyword = ""
    var maxInviteCount = 0 // 一次性最多添加多少个好友
    var maxMembers = 0 // 最多可容纳人数
    private var bestFriendIds: Set<Int>? = null

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: NormalViewHolder, position: Int) {
        holder.bind(this, position)
    }

    fun updateBestFriendIds(bestFriendIds: Set<Int>) {
        this.bestFriendIds = bestFriendIds
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener2) {
        itemClickListener = onItemClickListener
    }

    /**
     * Ignores null and the master's own id, then notifies every position whose id matches, so a
     * duplicated id refreshes all of its rows.
     */
    fun refreshItemForUser(userId: Int?) {
        if (userId == null || userId == MasterManager.getMasterId()) return
        val list = items ?: return
        for ((index, _) in list.withIndex()) {
            if (list[index] == userId) {
                notifyItemChanged(index)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_friend_search_select, parent, false)
        return NormalViewHolder(view, viewModel)
    }

    class NormalViewHolder(itemView: View, mViewModel: FriendSearchSelectViewModel) :
        RecyclerView.ViewHolder(itemView) {

        private val binding = ItemFriendSearchSelectBinding.bind(itemView)
        private val viewModel = mViewModel

        /**
         * Resets the views to hidden first because holders are recycled and the card callback may
         * leave some fields unset.
         */
        fun bind(adapter: FriendSearchSelectAdapter, position: Int) {
            clearViews()
            val item = adapter.items[position]
            // The best-friend mark appears only when selectType is 5 and the id is in
            // bestFriendIds; any other type hides it.
            binding.mark.visibility = when (adapter.selectType) {
                5 ->
                    if (adapter.bestFriendIds?.size ?: 0 > 0 && adapter.bestFriendIds!!.contains(item)) {
                        binding.mark.setText(R.string.vst_string_best_friend_become)
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                else -> View.GONE
            }
            val isSelected = adapter.selectedIds.contains(item)
            binding.checkBox.isChecked = isSelected
            val isInvited = adapter.invitedIds.contains(item)
            val isCouldInvite = isInvited.not()
            // Type 1 keeps the checkbox enabled and marks invited ids with tvInvited; every other
            // type hides tvInvited and disables the checkbox for invited ids, which also blocks
            // taps on those rows.
            when (adapter.selectType) {
                1 -> {
                    binding.checkBox.isEnabled = true
                    binding.tvInvited.visibility = if (isInvited.not()) View.GONE else View.VISIBLE
                }
                5 -> {
                    binding.tvInvited.visibility = View.GONE
                    binding.checkBox.isEnabled = isCouldInvite
                }
                else -> {
                    binding.tvInvited.visibility = View.GONE
                    binding.checkBox.isEnabled = isCouldInvite
                }
            }
            // INVISIBLE rather than GONE keeps the indicator's space in the layout when the user
            // has no network.
            binding.ivOnline.visibility =
                if (UserCardManager.hasNetwork(item)) View.VISIBLE else View.INVISIBLE
            ImageLoader2.getAvatarLoader().displayAvatar(item, binding.avatar)
            // When no card comes back, the raw user id is shown as the name and gender, age and
            // area stay hidden.
            UserDisplayUtils.queryUserCardByType(item, { userCard: UserCard?, _: UserHonor? ->
                if (userCard != null) {
                    bindName(userCard.getUserName(), adapter.keyword)
                    bindGenderAge(userCard)

                    binding.tvLocation.visibility =
                        if (userCard.getArea().isNullOrBlank()) View.GONE else View.VISIBLE
                    if (binding.tvLocation.isVisible) binding.tvLocation.text = userCard.getArea()

                    binding.tvName.visibility = View.VISIBLE
                    binding.tvGenderAge.visibility = View.VISIBLE
                } else {
                    binding.tvName.text = item.toString()
                    binding.tvName.visibility = View.VISIBLE
                }
            }, 2)
            // position and item are captured at bind time and used when the tap happens.
            binding.root.setOnClickListener {
                if (binding.checkBox.isEnabled.not()) return@setOnClickListener
                val list = ArrayList<Int>(adapter.selectedIds)
                // count is the selection size if this item were added; the listener is called
                // before the list change, and the copy is sent even when a limit blocks the
                // change.
                val count = adapter.selectedIds.size + 1
                if (adapter.selectedIds.contains(item)) {
                    adapter.itemClickListener?.onItemClick(position)
                    list.remove(item)
                } else if (adapter.selectType != 1
                    && adapter.invitedIds.size + count >= adapter.maxMembers
                ) {
                    ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_group_chat_uppper_limit))
                } else if (count > adapter.maxInviteCount) {
                    ToastUtils.showTextDefault(
                        AppContext.getApplication().getString(
                            R.string.vst_string_select_friend_search_max_invite,
                            adapter.maxInviteCount.toString()
                        )
                    )
                } else {
                    adapter.itemClickListener?.onItemClick(position)
                    list.add(item)
                }
                viewModel.setSelectedFriends(list)
            }
        }

        /**
         * Builds the name text through ParseIOSEmoji with the search keyword, then ellipsizes it
         * to 180f.
         */
        private fun bindName(name: String, keyword: String) {
            val content = ParseIOSEmoji.getContainFaceColorString(
                AppContext.getApplication(),
                name,
                keyword,
                ParseIOSEmoji.EmojiType.SMALL
            )
            ViewHelper.setEllipsize(binding.tvName, content, 180f)
        }

        /**
         * Hides the view when the gender may not be shown; otherwise gender type 1 gets one color
         * and drawable and every other type gets the other.
         */
        private fun bindGenderAge(card: UserCard) {
            if (GenderManager.canShowGender(card.getGenderType()).not()) {
                binding.tvGenderAge.visibility = View.GONE
                return
            }
            binding.tvGenderAge.visibility = View.VISIBLE
            val color: Int
            val drawableRes: Int
            when (card.getGenderType()) {
                1 -> {
                    color = 0xFF83C5FF.toInt()
                    drawableRes = R.drawable.friend_gender_male
                }
                else -> {
                    color = 0xFFFF9BD1.toInt()
                    drawableRes = R.drawable.friend_gender_female
                }
            }
            binding.tvGenderAge.setTextColor(color)
            binding.tvGenderAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawableRes, 0, 0, 0
            )
            val age = DateUtil.birthdayToAge(card.getBirthday())
            // Ages below 2 show as "1", so an age of 0 or a negative value from the birthday
            // conversion never appears.
            binding.tvGenderAge.text = if (age > 1) age.toString() else "1"
        }

        fun clearViews() {
            binding.tvName.visibility = View.GONE
            binding.tvGenderAge.visibility = View.GONE
            binding.tvLocation.visibility = View.GONE
            binding.ivOnline.visibility = View.GONE
        }
    }

    /**
     * Receives the adapter position of a tapped row on both select and deselect, before the view
     * model gets the new list.
     */
    interface OnItemClickListener2 {
        fun onItemClick(position: Int)
    }
}
