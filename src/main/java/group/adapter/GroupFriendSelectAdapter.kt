/*
 * Backs a RecyclerView for picking friends by user id, with a checkbox on each row. The adapter
 * holds three public collections: items gives the row order, disabledIds disables a checkbox and
 * checkedIds ticks it. Assigning them does not notify the adapter, so new values appear only when
 * rows are next bound. Each bind hides the text views, shows the avatar, then requests the user
 * card and fills nickname, gender with age, and area once it arrives. Taps reach onItemClick only
 * while the row's checkbox is enabled.
 */
package group.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.common.torvedor.base.manager.GenderManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFriendInviteBinding
import common.ui.UserDisplayUtils
import app.friend.manager.FriendManager
import app.gift.ImageLoader2

class GroupFriendSelectAdapter(private val onItemClick: (id: Int) -> Unit) :
    RecyclerView.Adapter<GroupFriendSelectAdapter.ViewHolder>() {
    var items: List<Int> = emptyList()
    var disabledIds: Set<Int> = emptySet()
    var checkedIds: Set<Int> = emptySet()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(this, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_friend_invite, parent, false)
        return ViewHolder(view, onItemClick)
    }

    class ViewHolder(itemView: View, private val onItemClick: (id: Int) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        private val binding = ItemFriendInviteBinding.bind(itemView)
        /**
         * Id of the user this holder shows now; each rebind overwrites it, which lets late card
         * callbacks detect that the row has moved on.
         */
        private var userId: Int = 0

        fun bind(selectAdapter: GroupFriendSelectAdapter, position: Int) {
            // Hides nickname, gender/age and location first, so a recycled row shows none of the
            // previous user's details until the card callback fills them in.
            resetViews()
            val ids = selectAdapter.items
            val disabledIds = selectAdapter.disabledIds
            val checkedIds = selectAdapter.checkedIds
            userId = ids[position]
            binding.friendInviteCheckbox.isEnabled = !disabledIds.contains(userId)
            binding.friendInviteCheckbox.isChecked = checkedIds.contains(userId)
            ImageLoader2.getAvatarLoader().displayAvatar(userId, binding.iconAvatar)
            // Snapshot of the id at bind time; the callback compares it with the current userId
            // and ignores cards for a user this holder no longer shows.
            val boundId = userId
            UserDisplayUtils.queryUserCardByType(userId, { card1, card2 ->
                if (userId == boundId) onCardLoaded(card1, card2)
            }, 2)
            itemView.setOnClickListener {
                // userId is read when the click happens, so it is the id bound most recently.
                dispatchItemClick(userId, it)
            }
        }

        private fun onCardLoaded(userCard: UserCard?, userHonor: UserHonor?) {
            if (userCard != null) {
                bindUserCard(userCard)
            } else {
                // Without a card the numeric id is shown as the name, e.g. user 12345 appears as
                // "12345".
                showUserIdAsNickname()
            }
        }

        private fun dispatchItemClick(id: Int, view: View) {
            if (binding.friendInviteCheckbox.isEnabled) {
                onItemClick(id)
            }
        }

        private fun bindUserCard(userCard: UserCard) {
            // The displayed name comes from FriendManager for the card's userId, not from a name
            // field of the card itself.
            val nickname = FriendManager.getDisplayName(userCard.userId)
            bindNickname(nickname)
            bindGenderAndAge(userCard)
            userCard.area.also {
                with(binding.myTorvedorLocation) {
                    // A null or blank area hides the location view; its text is set only while the
                    // view is shown.
                    isVisible = it.isNullOrBlank().not()
                    if (isVisible) {
                        text = it
                    }
                }
            }
            with(binding) {
                textNickname.isVisible = true
                // Visibility is set again here from the same gender check used in
                // bindGenderAndAge, after the nickname is made visible.
                myGenderAndAge.isVisible = GenderManager.canShowGender(userCard.genderType)
            }
        }

        private fun bindGenderAndAge(userCard: UserCard) {
            if (GenderManager.canShowGender(userCard.genderType)) {
                binding.myGenderAndAge.visibility = View.VISIBLE
                // genderType 1 selects one text colour and the male icon; any other value that
                // passes the gender check gets the other colour and the female icon.
                binding.myGenderAndAge.setTextColor(if (userCard.genderType == 1) 0xFF83C5FF.toInt() else 0xFFFF9BD1.toInt())
                binding.myGenderAndAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (userCard.genderType == 1) R.drawable.friend_gender_male else R.drawable.friend_gender_female,
                    0,
                    0,
                    0
                )
                var age = DateUtil.birthdayToAge(userCard.birthday)
                // Ages are clamped to at least 1, e.g. a birthday that gives 0 or a negative age
                // displays "1".
                if (age <= 1) age = 1
                binding.myGenderAndAge.text = age.toString()
            } else {
                binding.myGenderAndAge.visibility = View.GONE
            }
        }

        private fun bindNickname(nickname: String) {
            val newNickname =
                ParseIOSEmoji.getContainFaceColorString(itemView.context, nickname, "", ParseIOSEmoji.EmojiType.SMALL)
            ViewHelper.setEllipsize(binding.textNickname, newNickname, 180f)
        }

        private fun showUserIdAsNickname() {
            binding.textNickname.text = userId.toString()
            binding.textNickname.isVisible = true
        }

        fun resetViews() {
            with(binding) {
                textNickname.isVisible = false
                myGenderAndAge.isVisible = false
                myTorvedorLocation.isVisible = false
            }
        }
    }
}
