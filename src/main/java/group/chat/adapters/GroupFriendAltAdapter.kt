/*
 * Shows a group's members in a RecyclerView, one row each with avatar, role badge, display name,
 * gender and age, and area. The adapter only stores the member list and group id. Each ViewHolder
 * reads both back through getMembers and getGroupId when bound, clears its text views, and then
 * fills them from a user card queried asynchronously. If no card comes back, it shows the raw user
 * id. Tapping a row passes the bound member's user id to the constructor callback.
 */
package group.chat.adapters

import app.group.callback.GroupManager
import app.gift.ImageManagerHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.velmeria.common.torvedor.base.manager.GenderManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemGroupAltFriendBinding
import common.ui.UserDisplayUtils
import family.model.FamilyRole
import group.model.Member

class GroupFriendAltAdapter(
    private val onItemClick: (userId: Int) -> Unit
) : RecyclerView.Adapter<GroupFriendAltAdapter.ViewHolder>() {
    /**
     * Used to resolve each member's name within the group; stays 0 until setGroupId is called.
     */
    private var groupId: Int = 0
    private var members: List<Member> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_group_alt_friend,
                parent,
                false
            ),
            onItemClick
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindMember(this, position)
    }

    override fun getItemCount(): Int = members.size

    /**
     * Replaces the list reference without notifying the adapter, so visible rows change only after
     * the caller triggers a notify call; getItemCount follows this list.
     */
    fun setMembers(members: List<Member>) {
        this.members = members
    }

    fun setGroupId(groupId: Int) {
        this.groupId = groupId
    }

    fun getMembers() = members

    fun getGroupId() = groupId

    class ViewHolder(
        itemView: View,
        private val onItemClick: (userId: Int) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemGroupAltFriendBinding.bind(itemView)
        private var userId = 0

        fun bindMember(altAdapter: GroupFriendAltAdapter, position: Int) {
            // Hides name, gender/age and location first so a recycled row never shows the previous
            // member's values while the card query is pending; the role badge is instead set on
            // every bind by setRole.
            resetViews()
            val members = altAdapter.getMembers()
            val groupId = altAdapter.getGroupId()
            val member = members[position]
            setRole(member.role)
            // Kept in a field so both the click listener and the async callback compare against
            // whichever member is bound now, not one from an earlier bind.
            userId = member.userId
            ImageManagerHolder.getAvatarLoader().displayAvatarForUser(userId, binding.avatar)
            UserDisplayUtils.queryUserCardByType(userId, { userCard: UserCard?, _: UserHonor? ->
                if (member.userId != userId) {
                    // The holder now shows another member; this result belongs to the earlier one.
                } else if (userCard != null) {
                    // The group id captured at bind time is used, so a later setGroupId does not
                    // change how this pending result is named.
                    bindUserCard(userCard, groupId)
                } else {
                    showUserId()
                }
            }, 2)
            // The listener reads the field at click time, so it reports whichever member the
            // holder shows at that moment.
            itemView.setOnClickListener { onItemClick(userId) }
        }

        private fun setRole(role: Int) {
            // Only the two listed roles get a badge; any other value hides it, so a badge from a
            // recycled row never lingers.
            when (role) {
                FamilyRole.Patriarch.field -> showMark(
                    FamilyRole.Patriarch.getNameString(),
                    R.drawable.family_role_patriarch_background
                )
                FamilyRole.DeputyChief.field -> showMark(
                    FamilyRole.DeputyChief.getNameString(),
                    R.drawable.family_role_deputy_chief_background
                )
                else -> binding.tvRole.visibility = View.GONE // 其他角色时不显示

            }
        }

        private fun showMark(text: String, background: Int) {
            binding.tvRole.visibility = View.VISIBLE
            binding.tvRole.setBackgroundResource(background)
            binding.tvRole.text = text
        }

        private fun bindUserCard(userCard: UserCard, groupId: Int) {
            bindName(GroupManager.getUserName2(groupId, userCard.userId))
            bindGenderAge(userCard)
            val area = userCard.getArea()
            // A null, empty or whitespace-only area hides the location; for example "  " counts as
            // blank.
            if (area != null && !area.isBlank()) {
                binding.tvLocation.visibility = View.VISIBLE
            } else {
                binding.tvLocation.visibility = View.GONE
            }
            // Text is written only when visible, so a hidden location keeps its old text but stays
            // out of view.
            if (binding.tvLocation.visibility == View.VISIBLE) {
                binding.tvLocation.text = area
            }
            // The name becomes visible only here, so a member without a loaded card shows no name
            // at all.
            binding.tvName.visibility = View.VISIBLE
        }

        private fun bindGenderAge(userCard: UserCard) {
            if (GenderManager.canShowGender(userCard.genderType)) {
                binding.tvGenderAge.visibility = View.VISIBLE
                // genderType 1 selects the first color and the male drawable; every other type
                // that may be shown gets the second color and the female drawable.
                val color: Int = if (userCard.genderType == 1) {
                    -8141313
                } else {
                    -25647
                }
                binding.tvGenderAge.setTextColor(color)
                binding.tvGenderAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (userCard.genderType == 1) R.drawable.friend_gender_male else R.drawable.friend_gender_female,
                    0,
                    0,
                    0
                )
                val age = DateUtil.birthdayToAge(userCard.birthday)
                // Ages of 1 or less, including 0 or negative results, display as "1"; for example
                // 0 gives "1" and 23 gives "23".
                binding.tvGenderAge.text = if (age <= 1) "1" else age.toString()
            } else {
                binding.tvGenderAge.visibility = View.GONE
            }
        }

        private fun bindName(name: String) {
            val nameContent = ParseIOSEmoji.getContainFaceColorString(
                itemView.context,
                name,
                "",
                ParseIOSEmoji.EmojiType.SMALL
            )
            // The emoji-parsed name is fitted to a width of 180 through ViewHelper.
            ViewHelper.setEllipsize(binding.tvName, nameContent, 180f)
        }

        // Used when no user card could be loaded
        private fun showUserId() {
            // The gender/age view doubles as the slot for the user id, so it shows digits instead
            // of an age.
            binding.tvGenderAge.text = userId.toString()
            binding.tvGenderAge.visibility = View.VISIBLE
        }

        fun resetViews() {
            binding.tvName.visibility = View.GONE
            binding.tvGenderAge.visibility = View.GONE
            binding.tvLocation.visibility = View.GONE
        }
    }
}
